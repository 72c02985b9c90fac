/*
 * Copies the name and note LiveData strings of a MedicineViewModel into two edit fields of a
 * scrolling form; nothing here writes edits back to the model. setViewModel and onFieldChange set
 * bits in mDirtyFlags under a lock. executeBindings takes and clears those bits, re-reads only the
 * affected LiveData, re-registers its observer in slot 0 or 1, and sets the text. The spinners,
 * cards and labels are located and passed to the superclass, but no values are bound to them here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import org.evvevan.R;

import app.billing.viewmodel.MedicineViewModel;

public class MedicationFormBinding extends app.databinding.AbstractMedicationFormBinding  {

    /**
     * Resource id to array index for the 22 views with no bound value, at indices 3 to 24. Index 0
     * is the root and 1 and 2 are the two edit fields, so mapBindings is given 25 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frameLayout2, 3);
        sViewsWithIds.put(R.id.cvMedName, 4);
        sViewsWithIds.put(R.id.tvMedName, 5);
        sViewsWithIds.put(R.id.cvMedMorningDosage, 6);
        sViewsWithIds.put(R.id.textView11, 7);
        sViewsWithIds.put(R.id.spMedMor, 8);
        sViewsWithIds.put(R.id.cvMedNoonDosage, 9);
        sViewsWithIds.put(R.id.textView12, 10);
        sViewsWithIds.put(R.id.spMedNoon, 11);
        sViewsWithIds.put(R.id.cvMedEveningDosage, 12);
        sViewsWithIds.put(R.id.textView13, 13);
        sViewsWithIds.put(R.id.spMedEve, 14);
        sViewsWithIds.put(R.id.cvMedNightDosage, 15);
        sViewsWithIds.put(R.id.textView14, 16);
        sViewsWithIds.put(R.id.spMedNight, 17);
        sViewsWithIds.put(R.id.cvMedTime, 18);
        sViewsWithIds.put(R.id.textView141, 19);
        sViewsWithIds.put(R.id.spMedType, 20);
        sViewsWithIds.put(R.id.textView142, 21);
        sViewsWithIds.put(R.id.spMedTime, 22);
        sViewsWithIds.put(R.id.cvMedNote, 23);
        sViewsWithIds.put(R.id.textView15, 24);
    }
    // views
    public final ScrollView mboundView0;

    public MedicationFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    // the bound views are looked up once and handed to the super constructor
    private MedicationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observed slots: 0 for name and 1 for note, in onFieldChange() and executeBindings(). Change
        // them together.
        super(bindingComponent, root, 2
        , (CardView) bindings[12]
        , (CardView) bindings[6]
        , (CardView) bindings[4]
        , (CardView) bindings[15]
        , (CardView) bindings[9]
        , (CardView) bindings[23]
        , (CardView) bindings[18]
        , (EditText) bindings[1]
        , (EditText) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (Spinner) bindings[14]
        , (Spinner) bindings[8]
        , (Spinner) bindings[17]
        , (Spinner) bindings[11]
        , (Spinner) bindings[22]
        , (Spinner) bindings[20]
        , (TextView) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[13]
        , (TextView) bindings[16]
        , (TextView) bindings[19]
        , (TextView) bindings[21]
        , (TextView) bindings[24]
        , (TextView) bindings[5]
        );
        // descriptionEdit and nameEdit are fields set from bindings[1] and bindings[2] by the
        // super call, so they can be used only after it returns.
        this.descriptionEdit.setTag(null);
        this.nameEdit.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x8 is bit 3, and both masks 0xd and 0xe contain it, so the first pass reads and sets
        // both name and note.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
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
    public void setViewModel(MedicineViewModel ViewModel) {
        // Bit 2 (0x4) is in both field masks, so a new model causes both LiveData fields to be
        // re-read and re-observed. 7 is the id setVariable accepts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNote((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. Bit 0 (0x1) passes only the 0xd mask, so only nameEdit is rewritten.
     */
    private boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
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
     * Bit 1 (0x2) passes only the 0xe mask, so only descriptionEdit is rewritten.
     */
    private boolean onChangeViewModelNote(LiveData<String> ViewModelNote, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so updates that arrive mid-pass are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelNoteGetValue = null;
        LiveData<String> viewModelName = null;
        String viewModelNameGetValue = null;
        MedicineViewModel viewModel = mViewModel;
        LiveData<String> viewModelNote = null;

        // 0xd is name plus bits 2 and 3, and 0xe is note plus the same two bits. For example,
        // after setViewModel dirtyFlags is 0x4; both 0x4 & 0xd and 0x4 & 0xe are non-zero, so both
        // fields are refreshed.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    // Passing null clears the observer in slot 0, so with no model, or a model
                    // without a name, the old LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.note
                        viewModelNote = viewModel.note;
                    }
                    updateLiveDataRegistration(1, viewModelNote);


                    if (viewModelNote != null) {
                        // read viewModel.note.getValue()
                        viewModelNoteGetValue = viewModelNote.getValue();
                    }
            }
        }
        // Setting the text replaces whatever the field holds, including typed input, each time
        // this runs with a different value.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.nameEdit, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.descriptionEdit, viewModelNoteGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.note
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * The only variable is the view model, under id 7.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 7 matches notifyPropertyChanged in setViewModel; any other id returns false and
        // leaves the model unchanged.
        if (variableId == 7) {
            setViewModel((MedicineViewModel) variable);
            return true;
        }
        return false;
    }
}
