/*
 * Mirrors an InvestigationViewModel's name and description LiveData into the form's two EditTexts.
 * The public constructor maps the layout into slots, and the private one wires them into the base
 * class and schedules the first pass. Afterwards, setViewModel, invalidateAll or a LiveData change
 * reported through onFieldChange set bits in mDirtyFlags under the object's lock. executeBindings
 * consumes those bits and rewrites only the EditTexts whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.evvevan.R;

/**
 * Binds InvestigationViewModel.name and description into the two EditTexts of the investigation edit
 * layout.
 */
@SuppressWarnings("unchecked")
public class InvestigationEditBinding extends AbstractInvestigationEditBinding {

    /**
     * Slots 0 to 2 hold the ScrollView and the two EditTexts. These entries fill 3 to 6.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Keys are view ids and values are slot indexes; each index must stay below the count 7
        // passed to mapBindings.
        VIEWS_WITH_IDS.put(R.id.frameLayout3, 3);
        VIEWS_WITH_IDS.put(R.id.cvDisease, 4);
        VIEWS_WITH_IDS.put(R.id.textView9, 5);
        VIEWS_WITH_IDS.put(R.id.textView10, 6);
    }

    // views
    public final android.widget.ScrollView scrollView;

    public InvestigationEditBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is one more than the highest slot used, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private InvestigationEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes nameEdit and slot 1 descriptionEdit, so the base constructor's parameter
        // order decides which EditText shows which field.
        super(bindingComponent, root, 2

                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        // mapBindings located these views through their string tags; those tags are cleared once
        // the views are held in fields.
        this.nameEdit.setTag(null);
        this.descriptionEdit.setTag(null);
        // The cast requires the view in slot 0 to be a ScrollView; any other type throws
        // ClassCastException.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The all-ones initializer of mDirtyFlags runs right after super returns, so the field
        // already holds every bit here and is narrowed to 0x8.
        synchronized (this) {
            // Only this constructor sets 0x8, so the first executeBindings fills both EditTexts.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.name and slot 1 is viewModel.description.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeViewModelDescription((androidx.lifecycle.LiveData) object, fieldId);
        }
        // Unknown slots fall through to here, so a stray notification never sets a dirty bit.
        return false;
    }

    private boolean onChangeViewModelName(androidx.lifecycle.LiveData ViewModelName, int fieldId) {
        // Only fieldId 0 marks the field dirty. Other ids return false.
        if (fieldId == 0) {
            // LiveData changes arrive with fieldId 0; setting 0x1 matches only mask 0xd, so just
            // nameEdit is rewritten on the next pass.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData ViewModelDescription, int fieldId) {
        // Bit 0x2 matches only 0xe, so a description change leaves nameEdit untouched.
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
        // Flags are copied and cleared under the lock, so concurrent changes wait for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null, so a missing view model or LiveData ends in setText(null) rather than
        // in an old value.
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.LiveData viewModelName = null;
        androidx.lifecycle.LiveData viewModelDescription = null;
        java.lang.String viewModelDescriptionGetValue = null;
        app.billing.viewmodel.InvestigationViewModel viewModel = mViewModel;

        // Bits are 0x1 name, 0x2 description, 0x4 view model and 0x8 first pass. 0xd covers name
        // and 0xe covers description.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                // Runs even when null, so the slot always matches the current view model.
                updateLiveDataRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGetValue = (java.lang.String) viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                // Given null, this drops the observer in slot 1, so a view model without a
                // description stops triggering rebinds.
                updateLiveDataRegistration(1, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionGetValue = (java.lang.String) viewModelDescription.getValue();
                }
            }
        }
        // Example: after setViewModel the flags are 0x4; 0x4 & 0xe and 0x4 & 0xd are both 4, so
        // both EditTexts are written, with null for any field the view model lacks.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.descriptionEdit, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, viewModelNameGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(app.billing.viewmodel.InvestigationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 matches both 0xd and 0xe, so both EditTexts rebind.
            mDirtyFlags |= 0x4L;
        }
        // Id 5 is the same id setVariable accepts for this view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of OR-ing, since 0x8 alone already selects both fields.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * The only variable is the view model, under id 5.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 5) {
            setViewModel((app.billing.viewmodel.InvestigationViewModel) variable);
            return true;
        }
        return false;
    }
}
