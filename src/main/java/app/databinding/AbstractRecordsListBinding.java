/*
 * Base binding for the records list screen: it keeps a floating add button, the root
 * ConstraintLayout and the RecyclerView as final public fields, set once from positional
 * constructor arguments.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the add button, the root layout and the recycler view. No view model is bound.
 */
public abstract class AbstractRecordsListBinding extends ViewDataBinding {

    public final FloatingActionButton addButton;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recordsList;

    /**
     * Parameter order is button, layout, list, unlike AppointmentListBinding.
     */
    public AbstractRecordsListBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton addButton, ConstraintLayout rootLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.rootLayout = rootLayout;
        // The field is named recordsList although the parameter is recyclerView; the third view
        // argument always ends up here.
        this.recordsList = recyclerView;
    }

}
