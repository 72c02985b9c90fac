/*
 * Declares the shared shape of the investigation edit form binding: two public EditText fields
 * fixed by the constructor, and a mutable view model field that the concrete binding reads on each
 * rebind. Subclasses map the layout's views, pass them positionally here and implement
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.billing.viewmodel.InvestigationViewModel;

/**
 * Base for the investigation edit binding. It holds two EditTexts and an InvestigationViewModel.
 */
abstract public class AbstractInvestigationEditBinding extends ViewDataBinding {
    // views
    public final EditText nameEdit;
    public final EditText descriptionEdit;
    // variables
    public InvestigationViewModel mViewModel;

    /**
     * Parameters are positional and two share the EditText type, so a swap compiles but binds the
     * wrong field.
     */
    protected AbstractInvestigationEditBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.cardview.widget.CardView cvDisease
            , android.widget.EditText nameEdit
            , android.widget.EditText descriptionEdit
            , androidx.constraintlayout.widget.ConstraintLayout frameLayout3
            , android.widget.TextView textView10
            , android.widget.TextView textView9
    ) {
        // localFieldCount is the number of observable slots the subclass tracks;
        // InvestigationEditBinding passes 2, one per LiveData field.
        super(bindingComponent, root, localFieldCount);
        this.nameEdit = nameEdit;
        this.descriptionEdit = descriptionEdit;
    }

    /**
     * The implementation stores the view model in mViewModel and schedules a rebind.
     */
    public abstract void setViewModel(app.billing.viewmodel.InvestigationViewModel viewModel);

}
