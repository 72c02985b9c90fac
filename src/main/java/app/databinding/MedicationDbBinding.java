/*
 * Shows the five LiveData strings of a MedicineDbViewModel (manufacturer, genName, dosage,
 * indication, tradeName) in the text views of a scrolling layout. setViewModel and onFieldChange
 * only set bits in mDirtyFlags. executeBindings later takes and clears those bits under the lock,
 * re-reads only the LiveData whose bits are set, re-registers its observer and writes the value
 * into the view. Bits 5 and 6 are in every mask, so a new model or a full invalidation refreshes
 * all five texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import org.evvevan.R;

import app.billing.viewmodel.MedicineDbViewModel;

public class MedicationDbBinding extends app.databinding.AbstractMedicationDbBinding  {

    /**
     * Maps the resource id of each view with no bound value to its index in the bindings array.
     * Indices 0 to 5 hold the root and the five bound text views, so 15 slots (0 to 14) are passed
     * to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frameLayout2, 6);
        sViewsWithIds.put(R.id.cvMedDbIntro, 7);
        sViewsWithIds.put(R.id.tvTitleTradeName, 8);
        sViewsWithIds.put(R.id.tvTitleGenName, 9);
        sViewsWithIds.put(R.id.tvTitleManufac, 10);
        sViewsWithIds.put(R.id.cvMedDbIndication, 11);
        sViewsWithIds.put(R.id.tvTitleIndication, 12);
        sViewsWithIds.put(R.id.cvMedDbDosage, 13);
        sViewsWithIds.put(R.id.tvTitleDosage, 14);
    }
    // views
    public final ScrollView mboundView0;

    /**
     * mapBindings walks the tree under root and returns the 15-slot array indexed as above.
     */
    public MedicationDbBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    // the bound views are looked up once and handed to the super constructor
    private MedicationDbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches observed slots 0 to 4 in onFieldChange() and executeBindings(): manufacturer, genName, dosage,
        // indication and tradeName.
        super(bindingComponent, root, 5
        , (CardView) bindings[13]
        , (CardView) bindings[11]
        , (CardView) bindings[7]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[14]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
        , (TextView) bindings[10]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDosage.setTag(null);
        this.tvGenericName.setTag(null);
        this.tvIndication.setTag(null);
        this.tvManufacturer.setTag(null);
        this.tvTradeName.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be fetched back from the root view,
        // for example through DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        // Bit 6 alone is enough for the first pass: every field mask in executeBindings contains
        // 0x40, so all five values are read and set.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Only schedules executeBindings, and hasPendingBindings stays true until that pass clears
        // the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(MedicineDbViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelManufacturer((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelGenName((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDosage((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIndication((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelTradeName((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. It sets bit 0, which only the 0x61 mask tests, so
     * tvManufacturer is the only view rewritten.
     */
    private boolean onChangeViewModelManufacturer(LiveData<String> ViewModelManufacturer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 1 (0x2) passes only the 0x62 mask, so only tvGenericName is rewritten.
     */
    private boolean onChangeViewModelGenName(LiveData<String> ViewModelGenName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 2 (0x4) passes only 0x64, so only tvDosage is rewritten.
     */
    private boolean onChangeViewModelDosage(LiveData<String> ViewModelDosage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 3 (0x8) passes only 0x68, so only tvIndication is rewritten.
     */
    private boolean onChangeViewModelIndication(LiveData<String> ViewModelIndication, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 4 (0x10) passes only 0x70, so only tvTradeName is rewritten.
     */
    private boolean onChangeViewModelTradeName(LiveData<String> ViewModelTradeName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a change that arrives while views are being
        // set lands in mDirtyFlags again and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelGenNameGetValue = null;
        String viewModelDosageGetValue = null;
        LiveData<String> viewModelTradeName = null;
        String viewModelTradeNameGetValue = null;
        String viewModelManufacturerGetValue = null;
        LiveData<String> viewModelGenName = null;
        String viewModelIndicationGetValue = null;
        LiveData<String> viewModelIndication = null;
        LiveData<String> viewModelDosage = null;
        MedicineDbViewModel viewModel = this.mViewModel;
        LiveData<String> viewModelManufacturer = null;

        // 0x7f covers bits 0 to 6; with none set, nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is one field's own bit plus 0x60 (bits 5 and 6). For example, a dosage
            // update leaves dirtyFlags at 0x4, which passes only 0x64, so only dosage is read and
            // only tvDosage is set.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.manufacturer
                        viewModelManufacturer = viewModel.manufacturer;
                    }
                    // This runs even when the LiveData is null, so a null model or a null field
                    // drops the observer on the old LiveData. A non-null one is observed in slot
                    // 0, and its changes reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelManufacturer);


                    // getValue() is null while the LiveData holds no value, and the text is then
                    // set to null.
                    if (viewModelManufacturer != null) {
                        // read viewModel.manufacturer.getValue()
                        viewModelManufacturerGetValue = viewModelManufacturer.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.genName
                        viewModelGenName = viewModel.genName;
                    }
                    updateLiveDataRegistration(1, viewModelGenName);


                    if (viewModelGenName != null) {
                        // read viewModel.genName.getValue()
                        viewModelGenNameGetValue = viewModelGenName.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dosage
                        viewModelDosage = viewModel.dosage;
                    }
                    updateLiveDataRegistration(2, viewModelDosage);


                    if (viewModelDosage != null) {
                        // read viewModel.dosage.getValue()
                        viewModelDosageGetValue = viewModelDosage.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.indication
                        viewModelIndication = viewModel.indication;
                    }
                    updateLiveDataRegistration(3, viewModelIndication);


                    if (viewModelIndication != null) {
                        // read viewModel.indication.getValue()
                        viewModelIndicationGetValue = viewModelIndication.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tradeName
                        viewModelTradeName = viewModel.tradeName;
                    }
                    updateLiveDataRegistration(4, viewModelTradeName);


                    if (viewModelTradeName != null) {
                        // read viewModel.tradeName.getValue()
                        viewModelTradeNameGetValue = viewModelTradeName.getValue();
                    }
            }
        }
        // These writes reuse the read masks, so a view is set only in a pass that read its value;
        // the other views keep their text.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.tvDosage, viewModelDosageGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.tvGenericName, viewModelGenNameGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.tvIndication, viewModelIndicationGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvManufacturer, viewModelManufacturerGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.tvTradeName, viewModelTradeNameGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.manufacturer
        flag 1 (0x2L): viewModel.genName
        flag 2 (0x4L): viewModel.dosage
        flag 3 (0x8L): viewModel.indication
        flag 4 (0x10L): viewModel.tradeName
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * The only variable is the view model, under id 6.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 matches notifyPropertyChanged in setViewModel; any other id is rejected with false
        // and the model is left as it is.
        if (variableId == 6) {
            setViewModel((MedicineDbViewModel) variable);
            return true;
        }
        return false;
    }
}
