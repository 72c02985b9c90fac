/*
 * Declares the fields shared by the record type detail binding: the amount and name EditTexts,
 * fixed at construction, and a view model field that the subclass reads during each rebind. The
 * constructor receives every mapped view but keeps only the two inputs.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.billing.viewmodel.RecordTypeViewModel;

/**
 * Base for the record type detail binding. It holds the two EditTexts and the RecordTypeViewModel that
 * subclasses bind from.
 */
abstract public class AbstractRecordTypeDetailBinding extends ViewDataBinding {
    // views
    public final EditText amountEdit;
    public final EditText nameEdit;
    // variables
    public RecordTypeViewModel mViewModel;

    /**
     * Parameters are positional. Subclasses pass views by bindings slot, so the order must match.
     */
    protected AbstractRecordTypeDetailBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.cardview.widget.CardView cvRecordType
            , android.widget.EditText amountEdit
            , android.widget.EditText nameEdit
            , androidx.constraintlayout.widget.ConstraintLayout frameLayout3
            , android.widget.TextView textView10
            , android.widget.TextView textView9
    ) {
        super(bindingComponent, root, localFieldCount);
        // RecordTypeDetailBinding passes slot 2 as amountEdit and slot 1 as nameEdit, so the
        // parameter order here decides which input shows the amount.
        this.amountEdit = amountEdit;
        this.nameEdit = nameEdit;
    }

    /**
     * The implementation stores the view model in mViewModel and schedules a rebind.
     */
    public abstract void setViewModel(app.billing.viewmodel.RecordTypeViewModel viewModel);

}
