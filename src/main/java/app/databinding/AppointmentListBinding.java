/*
 * Declares the binding for the appointment list screen, holding its recycler view, add button and
 * root constraint layout as final fields set once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AppointmentListBinding extends ViewDataBinding {

    public final RecyclerView appointmentList;
    public final FloatingActionButton addAppointmentButton;
    public final ConstraintLayout rootLayout;

    /**
     * The subclass passes 0 as localFieldCount, since its onFieldChange handles no fields.
     */
    public AppointmentListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView appointmentList, FloatingActionButton addAppointmentButton, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appointmentList = appointmentList;
        this.addAppointmentButton = addAppointmentButton;
        this.rootLayout = rootLayout;
    }

}
