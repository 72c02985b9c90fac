/*
 * Mirrors a RecordTypeViewModel's amount and recordTypeName LiveData into the amount and name
 * EditTexts. Construction maps the layout into a 7-slot array and marks a first pass. After that,
 * setViewModel, invalidateAll and LiveData changes routed through onFieldChange set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings takes those bits,
 * moves observer slot 0 to amount and slot 1 to recordTypeName, turns the amount into text, and
 * writes only the EditTexts whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.evvevan.R;

/**
 * Binds RecordTypeViewModel.amount and recordTypeName into the two EditTexts of the record type detail
 * layout.
 */
@SuppressWarnings("unchecked")
public class RecordTypeDetailBinding extends AbstractRecordTypeDetailBinding {

    /**
     * Slots 0 to 2 are the ScrollView and the two EditTexts. These entries fill 3 to 6 of a 7-slot
     * array.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Each value is a slot index and must stay below the array size 7 passed to mapBindings.
        VIEWS_WITH_IDS.put(R.id.frameLayout3, 3);
        VIEWS_WITH_IDS.put(R.id.cvRecordType, 4);
        VIEWS_WITH_IDS.put(R.id.textView9, 5);
        VIEWS_WITH_IDS.put(R.id.textView10, 6);
    }

    // views
    public final android.widget.ScrollView scrollView;

    public RecordTypeDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is one more than the highest slot used, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private RecordTypeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots; slot 2 goes to amountEdit and slot 1 to nameEdit, following the
        // base constructor's parameter order.
        super(bindingComponent, root, 2

                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        // The tags mapBindings used for lookup are cleared once the views are held in fields.
        this.amountEdit.setTag(null);
        this.nameEdit.setTag(null);
        // Slot 0 must hold a ScrollView; any other view type fails the cast with
        // ClassCastException.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The all-ones field initializer ran just after super returned, so this narrows every bit
        // down to the first-pass bit.
        synchronized (this) {
            // Only this constructor sets 0x8, so the first pass matches both 0xd and 0xe.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and then whenever a change has
        // set a bit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.amount and slot 1 is viewModel.recordTypeName.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAmount((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeViewModelRecordTypeName((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAmount(androidx.lifecycle.LiveData ViewModelAmount, int fieldId) {
        // LiveData reports changes with fieldId 0; bit 0x1 matches only 0xd, so only amountEdit is
        // rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRecordTypeName(androidx.lifecycle.LiveData ViewModelRecordTypeName, int fieldId) {
        // Bit 0x2 matches only 0xe, so a name change leaves amountEdit alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a change made during the view updates for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start null, so a missing view model or LiveData reaches setText as null
        // rather than as a stale value.
        java.lang.String viewModelAmountToString = null;
        androidx.lifecycle.LiveData viewModelAmount = null;
        androidx.lifecycle.LiveData viewModelRecordTypeName = null;
        java.lang.String viewModelRecordTypeNameGetValue = null;
        java.lang.Double viewModelAmountGetValue = null;
        app.billing.viewmodel.RecordTypeViewModel viewModel = mViewModel;

        // Bits are 0x1 amount, 0x2 recordTypeName, 0x4 view model and 0x8 first pass. 0xd covers
        // the amount field and 0xe covers the recordTypeName field.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.amount;
                }
                // Runs even with null, so slot 0 always tracks the current view model's amount.
                updateLiveDataRegistration(0, viewModelAmount);


                if (viewModelAmount != null) {
                    // read viewModel.amount.getValue()
                    viewModelAmountGetValue = (java.lang.Double) viewModelAmount.getValue();
                }


                // A null amount stays null rather than becoming the text "null". Non-null values
                // use Double.toString: 12.5 gives "12.5" and 100.0 gives "100.0".
                if (viewModelAmountGetValue != null) {
                    // read viewModel.amount.getValue().toString()
                    viewModelAmountToString = viewModelAmountGetValue.toString();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.recordTypeName
                    viewModelRecordTypeName = viewModel.recordTypeName;
                }
                // With null, this drops slot 1's observer, so a view model lacking recordTypeName
                // no longer triggers rebinds.
                updateLiveDataRegistration(1, viewModelRecordTypeName);


                if (viewModelRecordTypeName != null) {
                    // read viewModel.recordTypeName.getValue()
                    viewModelRecordTypeNameGetValue = (java.lang.String) viewModelRecordTypeName.getValue();
                }
            }
        }
        // Example: after setViewModel the flags are 0x4, and 0x4 & 0xd and 0x4 & 0xe are both 4,
        // so both EditTexts are written; a later amount change alone gives 0x1, which rewrites
        // only amountEdit.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.amountEdit, viewModelAmountToString);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, viewModelRecordTypeNameGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(app.billing.viewmodel.RecordTypeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 matches both masks, so a new view model rebinds both fields.
            mDirtyFlags |= 0x4L;
        }
        // Property id 10 is the id setVariable accepts for this view model.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits instead of OR-ing them, since 0x8 alone selects both fields.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * The only variable is the view model, under id 10.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 10) {
            setViewModel((app.billing.viewmodel.RecordTypeViewModel) variable);
            return true;
        }
        return false;
    }
}
