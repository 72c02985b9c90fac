/*
 * Binds a disease detail screen: the two EditTexts show the name and description LiveData of a
 * DiseaseViewModel, and the other views are only looked up and handed to the parent. A 64-bit
 * dirty mask drives the work. setViewModel and the LiveData callbacks in onFieldChange set bits,
 * and requestRebind schedules executeBindings. executeBindings then snapshots and clears the mask,
 * re-registers observers and writes only the texts whose bits were set. Bit 0x1 is name, 0x2 is
 * description, 0x4 is a new view model and 0x8 is everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.evvevan.R;

@SuppressWarnings("unchecked")
public class DiseaseDetailBinding extends AbstractDiseaseDetailBinding {

    /**
     * Maps layout ids to slots of the bindings array. Slots 0 to 2 are absent here; they hold the
     * ScrollView and the two EditTexts, which the constructor reads directly.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.frameLayout3, 3);
        VIEWS_WITH_IDS.put(R.id.cvDisease, 4);
        VIEWS_WITH_IDS.put(R.id.textView9, 5);
        VIEWS_WITH_IDS.put(R.id.textView10, 6);
        VIEWS_WITH_IDS.put(R.id.cvDisMeds, 7);
        VIEWS_WITH_IDS.put(R.id.textView19, 8);
        VIEWS_WITH_IDS.put(R.id.dis_spMed, 9);
        VIEWS_WITH_IDS.put(R.id.dis_imBtnAddMed, 10);
        VIEWS_WITH_IDS.put(R.id.flDisMedPatList, 11);
        VIEWS_WITH_IDS.put(R.id.cvDisInvestigations, 12);
        VIEWS_WITH_IDS.put(R.id.textView191, 13);
        VIEWS_WITH_IDS.put(R.id.spDisInvestigation, 14);
        VIEWS_WITH_IDS.put(R.id.btnAddDisInvestigation, 15);
        VIEWS_WITH_IDS.put(R.id.flDisInvestigationList, 16);
        VIEWS_WITH_IDS.put(R.id.cvDisAdvices, 17);
        VIEWS_WITH_IDS.put(R.id.textView192, 18);
        VIEWS_WITH_IDS.put(R.id.spDisAdvice, 19);
        VIEWS_WITH_IDS.put(R.id.btnAddDisAdvice, 20);
        VIEWS_WITH_IDS.put(R.id.flDisAdviceList, 21);
    }

    // views
    public final android.widget.ScrollView scrollView;

    public DiseaseDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the slot count, one more than the highest index, 21, used in the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, VIEWS_WITH_IDS));
    }

    private DiseaseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is the name LiveData and slot 1 is the description, matching
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2

                , (android.widget.Button) bindings[20]
                , (android.widget.Button) bindings[15]
                , (androidx.cardview.widget.CardView) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.Button) bindings[10]
                , (android.widget.Spinner) bindings[9]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (com.nex3z.flowlayout.FlowLayout) bindings[21]
                , (com.nex3z.flowlayout.FlowLayout) bindings[16]
                , (com.nex3z.flowlayout.FlowLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.Spinner) bindings[19]
                , (android.widget.Spinner) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[5]
        );
        this.etDesc.setTag(null);
        this.etNameDis.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x8 lies in both masks 0xd and 0xe, so the first executeBindings reads and writes
            // both name and description. For example, 0x8 & 0xd = 0x8, which is non-zero.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has work left; the mask is reset to 0 only when
            // executeBindings starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Any other slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeViewModelDescription((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelName(androidx.lifecycle.LiveData ViewModelName, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, sets the name bit and returns
        // true; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData ViewModelDescription, int fieldId) {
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
        // Taking and clearing the mask under the lock means a change that arrives during binding
        // sets fresh bits. That change is then handled by a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.LiveData viewModelName = null;
        androidx.lifecycle.LiveData viewModelDescription = null;
        java.lang.String viewModelDescriptionGetValue = null;
        app.billing.viewmodel.DiseaseViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers name, view model or all. A description-only change (0x2) skips this block
            // and leaves the name text untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                // Runs even when viewModelName is null, so slot 0's observer moves to the current
                // LiveData or is cleared when there is none.
                updateLiveDataRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGetValue = (java.lang.String) viewModelName.getValue();
                }
            }
            // 0xe covers description, view model or all, mirroring the name block.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                updateLiveDataRegistration(1, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionGetValue = (java.lang.String) viewModelDescription.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when the view model or its LiveData is null. For example,
            // setViewModel(null) sets 0x4, and both EditTexts are then given null.
            TextViewBindingAdapter.setText(this.etDesc, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.etNameDis, viewModelNameGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(app.billing.viewmodel.DiseaseViewModel viewModel) {
        // Bit 0x4 is in both masks, so both texts are re-read from the new view model.
        // notifyPropertyChanged uses id 4, the same id setVariable accepts.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, since 0x8 alone already selects both paths.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * The only variable is the view model, under id 4.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            setViewModel((app.billing.viewmodel.DiseaseViewModel) variable);
            return true;
        }
        // Any other variable id is rejected and nothing changes.
        return false;
    }
}
