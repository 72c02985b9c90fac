/*
 * Declares the binding for an appointment form: it holds the time and topic edit texts and the
 * current AppointmentViewModel. setViewModel is left to a subclass, which writes mViewModel and
 * schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.billing.viewmodel.AppointmentViewModel;

public abstract class AppointmentBinding extends ViewDataBinding {

    public final EditText etAppointmentTime;
    public final EditText etAppointmentTopic;

    public AppointmentViewModel mViewModel;

    /**
     * Receives every mapped view but keeps only the two edit texts; the card, layout and label
     * views are passed in and dropped.
     */
    public AppointmentBinding(Object bindingComponent, View root, int localFieldCount, CardView cvAppointment, EditText etAppointmentTime, EditText etAppointmentTopic, ConstraintLayout frameLayout3, TextView textView10, TextView textView9) {
        super(bindingComponent, root, localFieldCount);
        this.etAppointmentTime = etAppointmentTime;
        this.etAppointmentTopic = etAppointmentTopic;
    }


    public abstract void setViewModel(AppointmentViewModel viewModel);

    public AppointmentViewModel getViewModel() {
        return mViewModel;
    }
}
