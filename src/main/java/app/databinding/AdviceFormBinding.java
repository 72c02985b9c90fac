/*
 * Keeps the advice form's two EditTexts in step with the view model's name and description
 * LiveData. Every change path (construction, setViewModel, invalidateAll, or a LiveData change
 * reported through onFieldChange) ORs a bit into mDirtyFlags under the object's lock and asks for
 * a rebind. executeBindings later takes and clears those bits in one step, re-registers the
 * observers it needs, and writes only the fields whose masks match. Observer slot 0 belongs to
 * name and slot 1 to description throughout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import org.evvevan.R;

import app.billing.viewmodel.AdviceViewModel;

/**
 * Binds two AdviceViewModel LiveData fields, name and description, into etAdviceName
 * and etAdviceDescription. The bits are listed in the flag mapping at the end of the class.
 */
public class AdviceFormBinding extends AdviceFormBaseBinding {

    /**
     * Shared by every instance; filled once in the static block and passed to mapBindings so these
     * id-only views land in their slots.
     */
    public static final SparseIntArray sAdviceViewsWithIds = new SparseIntArray();
    // dirty flags, see the flag mapping at the end of the class
    public long mDirtyFlags = -1L;

    static {
        // Slots 3 to 6 are looked up by id. Slot 0 is the root ScrollView, slot 1 the note and
        // slot 2 the name, so the count is 7.
        sAdviceViewsWithIds.put(R.id.frameLayout3, 3);
        sAdviceViewsWithIds.put(R.id.cvDisease, 4);
        sAdviceViewsWithIds.put(R.id.textView9, 5);
        sAdviceViewsWithIds.put(R.id.textView10, 6);
    }
    /**
     * Root ScrollView taken from slot 0 of the mapped array.
     */
    public final ScrollView mboundView0;

    public AdviceFormBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the root's views into a 7-slot array, then hands it to the private constructor,
        // which casts each slot to its view type; a layout whose views differ in type fails there
        // with ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sAdviceViewsWithIds));
    }
    private AdviceFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (CardView) bindings[4]
                , (EditText) bindings[2]
                , (EditText) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                );
        // Clears the tags mapBindings used to locate these views.
        this.etAdviceName.setTag(null);
        this.etAdviceDescription.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding under R.id.dataBinding on the root, so the binding can later be
        // looked up from the view itself.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x8 is in both masks 0xd and 0xe, so the first pass writes both text fields,
                // with null when there is no view model.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Only fieldId 0 marks the field dirty. The description handler below follows the same rule.
     */
    private boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(LiveData<String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Example: a name change sets 0x1, so dirtyFlags is 0x1; 0x1 & 0xd is nonzero but 0x1 &
        // 0xe is 0, so only etAdviceName is rewritten and the description observer is left as it
        // is.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelNameGet = null;
        LiveData<String> viewModelName = null;
        String viewModelDescriptionGet = null;
        LiveData<String> viewModelDescription = null;
        AdviceViewModel viewModel = mViewModel;

        // 0xd = 0x8 | 0x4 | 0x1 selects the name and 0xe = 0x8 | 0x4 | 0x2 the description. 0xf is
        // their union.
        if ((dirtyFlags & 0xf) != 0) {
            if ((dirtyFlags & 0xd) != 0) {
                    viewModelName = viewModel != null ? viewModel.name : null;

                    // Passing null here drops any observer held in slot 0, so a missing view
                    // model, or one whose name is null, stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelName);

                    // A null LiveData and a null value both leave viewModelNameGet null, and that
                    // null is what setText receives below.
                    if (viewModelName != null) {
                        viewModelNameGet = viewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0xe) != 0) {
                    viewModelDescription = viewModel != null ? viewModel.description : null;

                    updateLiveDataRegistration(1, viewModelDescription);

                    if (viewModelDescription != null) {
                        viewModelDescriptionGet = viewModelDescription.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xd) != 0) {
            TextViewBindingAdapter.setText(this.etAdviceName, viewModelNameGet);
        }
        if ((dirtyFlags & 0xe) != 0) {
            TextViewBindingAdapter.setText(this.etAdviceDescription, viewModelDescriptionGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first executeBindings clears the flags, and
        // again after any change sets a bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 0 is name and slot 1 is description. Any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDescription((LiveData<String>) object, fieldId);
            default :
                return false;
        }
    }
    @Override
    public void setViewModel(AdviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model re-reads both fields on the next pass.
            mDirtyFlags |= 0x4L;
        }
        // Property id 2 is the same id setVariable accepts, so observers of this binding learn
        // that the view model variable changed.
        notifyPropertyChanged(2);
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
    flag mapping end*/

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x8 alone matches both masks, so any pending bits are
            // folded into a full rebind.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * The only variable is the view model, under id 2.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setViewModel((AdviceViewModel) variable);
            return true;
        }
        return false;
    }
}
