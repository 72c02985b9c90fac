/*
 * Binds a patient record form to a PatientViewModel, writing seven of its LiveData fields into
 * edit texts and two radio buttons and sending radio-button clicks back through setGender. The
 * long mDirtyFlags bit set, guarded by synchronized(this), is the shared state: onFieldChange sets
 * one bit per field, setViewModel sets 0x80, and the constructor and invalidateAll assign 0x100.
 * executeBindings takes and clears those bits, re-registers observers for the fields whose masks
 * match, reads their values and then writes only the matching views. The two click listeners are
 * attached only on passes that carry the 0x100 bit, and they read the view model when clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.nex3z.flowlayout.FlowLayout;

import org.evvevan.R;

import app.billing.viewmodel.PatientViewModel;
import app.ui.click.IndexedClickListener;

/**
 * Implements the callback so the constructor can hand this binding to each IndexedClickListener
 * together with a source id, 1 or 2, which onItemClick switches on.
 */
public class PatientRecordBinding extends EditFormBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Maps view resource ids to slots of the 71-entry array that mapBindings fills and the private
     * constructor unpacks by position. Only slots 9 to 70 are listed here. The constructor also
     * reads slots 0 to 8: slot 0 as the ScrollView, and slots 1 to 8 as the six EditTexts and two
     * RadioButtons.
     */
    public static final SparseIntArray sPatientViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must agree with the casts in the private constructor. For example, moving
        // R.id.patRadioGroup off slot 17 would leave the RadioGroup cast reading a different view,
        // which either fails with ClassCastException or binds the wrong widget.
        sPatientViewsWithIds.put(R.id.frameLayout, 9);
        sPatientViewsWithIds.put(R.id.cvPatEntry, 10);
        sPatientViewsWithIds.put(R.id.textView2, 11);
        sPatientViewsWithIds.put(R.id.textView5, 12);
        sPatientViewsWithIds.put(R.id.cvPatPersonal, 13);
        sPatientViewsWithIds.put(R.id.textView3, 14);
        sPatientViewsWithIds.put(R.id.textView4, 15);
        sPatientViewsWithIds.put(R.id.textView22, 16);
        sPatientViewsWithIds.put(R.id.patRadioGroup, 17);
        sPatientViewsWithIds.put(R.id.textView6, 18);
        sPatientViewsWithIds.put(R.id.textView7, 19);
        sPatientViewsWithIds.put(R.id.cvPatDiseases, 20);
        sPatientViewsWithIds.put(R.id.textView17, 21);
        sPatientViewsWithIds.put(R.id.etDisease, 22);
        sPatientViewsWithIds.put(R.id.imBtnAddDis, 23);
        sPatientViewsWithIds.put(R.id.flPatDisList, 24);
        sPatientViewsWithIds.put(R.id.cvPatExamination, 25);
        sPatientViewsWithIds.put(R.id.tvExamination, 26);
        sPatientViewsWithIds.put(R.id.etExamination, 27);
        sPatientViewsWithIds.put(R.id.imBtnAddExam, 28);
        sPatientViewsWithIds.put(R.id.flPatExamList, 29);
        sPatientViewsWithIds.put(R.id.cvPatInvestigation, 30);
        sPatientViewsWithIds.put(R.id.textView177, 31);
        sPatientViewsWithIds.put(R.id.etInvestigation, 32);
        sPatientViewsWithIds.put(R.id.imBtnAddInvestigation, 33);
        sPatientViewsWithIds.put(R.id.flPatInvestigationList, 34);
        sPatientViewsWithIds.put(R.id.cvPatMeds, 35);
        sPatientViewsWithIds.put(R.id.textView18, 36);
        sPatientViewsWithIds.put(R.id.etMedPatName, 37);
        sPatientViewsWithIds.put(R.id.spQuantMorn, 38);
        sPatientViewsWithIds.put(R.id.tvPlusMorn, 39);
        sPatientViewsWithIds.put(R.id.spQuantNoon, 40);
        sPatientViewsWithIds.put(R.id.tvPlusNoon, 41);
        sPatientViewsWithIds.put(R.id.spQuantEvening, 42);
        sPatientViewsWithIds.put(R.id.tvPlusEvening, 43);
        sPatientViewsWithIds.put(R.id.spQuantNight, 44);
        sPatientViewsWithIds.put(R.id.spPatMedTime, 45);
        sPatientViewsWithIds.put(R.id.spPatMedType, 46);
        sPatientViewsWithIds.put(R.id.spMedDuration, 47);
        sPatientViewsWithIds.put(R.id.spMedPeriod, 48);
        sPatientViewsWithIds.put(R.id.imBtnAddMed, 49);
        sPatientViewsWithIds.put(R.id.flPatMedList, 50);
        sPatientViewsWithIds.put(R.id.cvPatAdvices, 51);
        sPatientViewsWithIds.put(R.id.tvAdvice, 52);
        sPatientViewsWithIds.put(R.id.etAdvice, 53);
        sPatientViewsWithIds.put(R.id.imBtnAddAdvice, 54);
        sPatientViewsWithIds.put(R.id.flPatAdviceList, 55);
        sPatientViewsWithIds.put(R.id.cvPatExpenses, 56);
        sPatientViewsWithIds.put(R.id.imBtnRecordList, 57);
        sPatientViewsWithIds.put(R.id.llTotalCredit, 58);
        sPatientViewsWithIds.put(R.id.tvTotalCredit, 59);
        sPatientViewsWithIds.put(R.id.llTotalDebit, 60);
        sPatientViewsWithIds.put(R.id.tvTotalDebit, 61);
        sPatientViewsWithIds.put(R.id.tvTotalBalance, 62);
        sPatientViewsWithIds.put(R.id.cvPatAppointments, 63);
        sPatientViewsWithIds.put(R.id.imBtnAppointmentList, 64);
        sPatientViewsWithIds.put(R.id.tvLatestAppointment, 65);
        sPatientViewsWithIds.put(R.id.tvLatestAppointmentTime, 66);
        sPatientViewsWithIds.put(R.id.cvPatReports, 67);
        sPatientViewsWithIds.put(R.id.textView20, 68);
        sPatientViewsWithIds.put(R.id.imBtnCamera, 69);
        sPatientViewsWithIds.put(R.id.llReportList, 70);
    }
    // dirty flags, see the flag mapping at the end of the class
    public long mDirtyFlags = -1L;
    /**
     * Sends source id 1 to onItemClick, which sets gender "M". It is attached to rbMale.
     */
    public final View.OnClickListener mCallback25;
    /**
     * Sends source id 2 to onItemClick, which sets gender "F". It is attached to rbFemale.
     */
    public final View.OnClickListener mCallback26;
    /**
     * The female radio button (slot 6) again as a plain view, and tvLatestAppointment, which the
     * base class takes but does not keep.
     */
    public final View mboundView6;
    public final TextView tvLatestAppointment;

    /**
     * The array has 71 slots, indexes 0 to 70, one more than the highest slot in
     * sPatientViewsWithIds, so a newly mapped view needs a larger count here.
     */
    public PatientRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 71, null, sPatientViewsWithIds));
    }
    private PatientRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local field count: one LiveData observer slot for each view-model field, at
        // indexes 0 to 6. These are the same indexes that executeBindings registers and
        // onFieldChange switches on. The casts must follow the order of EditFormBinding's
        // constructor parameters, since the arguments are matched only by position.
        super(bindingComponent, root, 7
                , (CardView) bindings[51]
                , (CardView) bindings[63]
                , (CardView) bindings[20]
                , (CardView) bindings[10]
                , (CardView) bindings[25]
                , (CardView) bindings[56]
                , (CardView) bindings[30]
                , (CardView) bindings[35]
                , (CardView) bindings[13]
                , (CardView) bindings[67]
                , (AppCompatAutoCompleteTextView) bindings[53]
                , (EditText) bindings[4]
                , (EditText) bindings[1]
                , (AppCompatAutoCompleteTextView) bindings[22]
                , (EditText) bindings[8]
                , (AppCompatAutoCompleteTextView) bindings[27]
                , (AppCompatAutoCompleteTextView) bindings[32]
                , (AppCompatAutoCompleteTextView) bindings[37]
                , (EditText) bindings[7]
                , (EditText) bindings[3]
                , (EditText) bindings[2]
                , (FlowLayout) bindings[55]
                , (FlowLayout) bindings[24]
                , (FlowLayout) bindings[29]
                , (FlowLayout) bindings[34]
                , (FlowLayout) bindings[50]
                , (ConstraintLayout) bindings[9]
                , (Button) bindings[54]
                , (Button) bindings[23]
                , (Button) bindings[28]
                , (Button) bindings[33]
                , (Button) bindings[49]
                , (Button) bindings[64]
                , (Button) bindings[69]
                , (Button) bindings[57]
                , (FlowLayout) bindings[70]
                , (LinearLayout) bindings[58]
                , (LinearLayout) bindings[60]
                , (RadioGroup) bindings[17]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[5]
                , (Spinner) bindings[47]
                , (Spinner) bindings[48]
                , (Spinner) bindings[45]
                , (Spinner) bindings[46]
                , (Spinner) bindings[42]
                , (Spinner) bindings[38]
                , (Spinner) bindings[44]
                , (Spinner) bindings[40]
                , (ScrollView) bindings[0]
                , (TextView) bindings[21]
                , (TextView) bindings[31]
                , (TextView) bindings[36]
                , (TextView) bindings[11]
                , (TextView) bindings[68]
                , (TextView) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[12]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[52]
                , (TextView) bindings[26]
                , (TextView) bindings[65]
                , (TextView) bindings[66]
                , (TextView) bindings[43]
                , (TextView) bindings[39]
                , (TextView) bindings[41]
                , (TextView) bindings[62]
                , (TextView) bindings[59]
                , (TextView) bindings[61]
                );
        this.mboundView6 = (View) bindings[6];
        this.tvLatestAppointment = (TextView) bindings[65];
        // These are the views whose content executeBindings() writes.
        this.rbFemale.setTag(null);
        this.rbMale.setTag(null);
        this.mboundView6.setTag(null);
        this.etPatEmail.setTag(null);
        this.etPatDate.setTag(null);
        this.etName.setTag(null);
        this.etPatAdd.setTag(null);
        this.etPatAge.setTag(null);
        this.etTel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built after super so the base fields exist. The ids here must match the cases in
        // onItemClick, because a listener with any other id would reach neither switch case and do
        // nothing.
        mCallback25 = new IndexedClickListener(this, 1);
        mCallback26 = new IndexedClickListener(this, 2);
        // Replaces the initial -1L so that only the initial-binding bit is set. Every mask in executeBindings()
        // includes 0x100, so the first pass writes every view and attaches both click listeners.
        // For example, 0x100 & 0x181 = 0x100, which is nonzero.
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        // Schedules the first executeBindings. Until it runs, hasPendingBindings returns true
        // because the 0x100 bit is set.
        requestRebind();
    }

    /**
     * localFieldId follows the flag mapping: 0 is patEmail, 1 patGender, 2 patDate, 3
     * patMobileNo, 4 patAge, 5 patRegNo and 6 patName. Any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each object is the LiveData registered under the same index in executeBindings,
                // so the casts match those fields: LiveData<Integer> only for index 4, patAge, and
                // LiveData<String> for the rest.
                return onChangeViewModelPatEmail((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPatGender((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPatDate((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPatMobileNo((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPatAge((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelPatRegNo((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPatName((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the only case that marks the field dirty. It ORs in bit 0x1 under the lock so
     * that concurrent markings are not lost, and returning true reports that the binding changed.
     * Any other fieldId returns false and leaves the flags untouched. The six handlers below
     * follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelPatEmail(LiveData<String> ViewModelPatEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Date uses bit 0x4 (flag 2) even though it is declared before gender, which uses 0x2. The bit
     * follows the localFieldId, not the method order.
     */
    private boolean onChangeViewModelPatDate(LiveData<String> ViewModelPatDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPatGender(LiveData<String> ViewModelPatGender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPatMobileNo(LiveData<String> ViewModelPatMobileNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Age is the one Integer field. Its bit 0x10 makes executeBindings convert the value to text
     * before writing etPatAge.
     */
    private boolean onChangeViewModelPatAge(LiveData<Integer> ViewModelPatAge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPatRegNo(LiveData<String> ViewModelPatRegNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * patName has the highest field bit, 0x40, so its mask in executeBindings is 0x1c0 = 0x100 |
     * 0x80 | 0x40.
     */
    private boolean onChangeViewModelPatName(LiveData<String> ViewModelPatName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being written then sets new bits for the next pass instead of being wiped by this
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their null or false defaults unless the matching mask is set. Each
        // view write below tests the same mask, so a default reaches a view only after its field
        // was re-read and came back null, or the view model was null.
        String viewModelPatEmailGet = null;
        String viewModelPatDateGet = null;
        String viewModelPatMobileNoGet = null;
        String viewModelPatAgeString = null;
        String viewModelPatRegNoGet = null;
        String viewModelPatNameGet = null;
        boolean viewModelPatGenderEqualsM = false;
        boolean viewModelPatGenderEqualsF = false;
        // Taken once into a local, so every read in this pass uses the same view model even if
        // setViewModel swaps it meanwhile. When the view model is null, every LiveData below is
        // null.
        PatientViewModel viewModel = this.mViewModel;

        // 0x1ff covers all nine bits. Each inner mask is the field's own bit plus 0x80 (view
        // model) and 0x100 (initial binding). For example, 0x181 = 0x100 | 0x80 | 0x1 for
        // patEmail.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<String> viewModelPatEmail = viewModel != null ? viewModel.patEmail : null;
                // Points observer slot 0 at the current LiveData, so after setViewModel the old
                // view model's patEmail no longer marks this binding dirty. With a null LiveData,
                // the slot is left unobserved.
                updateLiveDataRegistration(0, viewModelPatEmail);
                // A null LiveData or a null value leaves viewModelPatEmailGet null, and etPatEmail
                // then receives that null.
                if (viewModelPatEmail != null) {
                    viewModelPatEmailGet = viewModelPatEmail.getValue();
                }
            }
            // The gender mask computes both booleans together, so rbMale and rbFemale are always
            // written as a pair below.
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<String> viewModelPatGender = viewModel != null ? viewModel.patGender : null;
                updateLiveDataRegistration(1, viewModelPatGender);
                String viewModelPatGenderGet = null;
                if (viewModelPatGender != null) {
                    viewModelPatGenderGet = viewModelPatGender.getValue();
                }
                // A null gender makes both flags false, so neither button is checked. Any other
                // value, such as "m" or "X", has the same result, because equals is
                // case-sensitive.
                viewModelPatGenderEqualsM = viewModelPatGenderGet != null ? viewModelPatGenderGet.equals("M") : false;
                viewModelPatGenderEqualsF = viewModelPatGenderGet != null ? viewModelPatGenderGet.equals("F") : false;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<String> viewModelPatDate = viewModel != null ? viewModel.patDate : null;
                updateLiveDataRegistration(2, viewModelPatDate);
                if (viewModelPatDate != null) {
                    viewModelPatDateGet = viewModelPatDate.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<String> viewModelPatMobileNo = viewModel != null ? viewModel.patMobileNo : null;
                updateLiveDataRegistration(3, viewModelPatMobileNo);
                if (viewModelPatMobileNo != null) {
                    viewModelPatMobileNoGet = viewModelPatMobileNo.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Integer> viewModelPatAge = viewModel != null ? viewModel.patAge : null;
                updateLiveDataRegistration(4, viewModelPatAge);
                Integer viewModelPatAgeGet = null;
                if (viewModelPatAge != null) {
                    viewModelPatAgeGet = viewModelPatAge.getValue();
                }
                // The Integer is turned into text with toString, so an age of 42 becomes "42". A
                // null age stays null rather than becoming "null".
                viewModelPatAgeString = viewModelPatAgeGet != null ? viewModelPatAgeGet.toString() : null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<String> viewModelPatRegNo = viewModel != null ? viewModel.patRegNo : null;
                updateLiveDataRegistration(5, viewModelPatRegNo);
                if (viewModelPatRegNo != null) {
                    viewModelPatRegNoGet = viewModelPatRegNo.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<String> viewModelPatName = viewModel != null ? viewModel.patName : null;
                updateLiveDataRegistration(6, viewModelPatName);
                if (viewModelPatName != null) {
                    viewModelPatNameGet = viewModelPatName.getValue();
                }
            }
        }
        // All writes come after all reads, and each write uses the same mask as its read. For
        // example, a patAge change alone, dirtyFlags 0x10, passes only the 0x190 test, so only
        // etPatAge is set.
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.etPatAge, viewModelPatAgeString);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.etPatEmail, viewModelPatEmailGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.etPatDate, viewModelPatDateGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.etTel, viewModelPatMobileNoGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.etName, viewModelPatNameGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.etPatAdd, viewModelPatRegNoGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // rbFemale follows the "F" check and rbMale the "M" check. This matches
            // their click listeners, which set "F" and "M" respectively.
            CompoundButtonBindingAdapter.setChecked(this.rbFemale, viewModelPatGenderEqualsF);
            CompoundButtonBindingAdapter.setChecked(this.rbMale, viewModelPatGenderEqualsM);
        }
        // Only the 0x100 bit reattaches the listeners, so setViewModel (0x80) leaves them in
        // place. They need no refresh, because onItemClick reads mViewModel at click time.
        if ((dirtyFlags & 0x100L) != 0) {
            this.rbFemale.setOnClickListener(mCallback26);
            this.rbMale.setOnClickListener(mCallback25);
        }
    }

    /**
     * Reads mViewModel at click time, picks the gender string in the first switch and calls
     * setGender in the second. Both branches depend on the same null check, so the click changes
     * nothing when there is no view model or when sourceId is not 1 or 2.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PatientViewModel viewModel = mViewModel;
        // viewModel.setGender("F")
        String viewModelGender = null;
        // viewModel.setGender("M")
        String viewModelGender1 = null;

        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelGender1 = ("M");
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelGender = ("F");
                }
                break;
            }
        }
        switch(sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.setGender(viewModelGender1);
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.setGender(viewModelGender);
                }
                break;
            }
        }
    }

    /**
     * Bit 0x80 is part of every per-field mask, so the next executeBindings() re-reads all seven fields from the
     * new view model. Passing null makes those fields null.
     */
    @Override
    public void setViewModel(PatientViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Id 8 is also the id setVariable accepts, so observers of that property are told about
        // the new view model.
        notifyPropertyChanged(8);
        requestRebind();
    }
    /**
     * Returns true while any bit is set. This includes the time before the first executeBindings() and any
     * change not yet written.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.patEmail
        flag 1 (0x2L): viewModel.patGender
        flag 2 (0x4L): viewModel.patDate
        flag 3 (0x8L): viewModel.patMobileNo
        flag 4 (0x10L): viewModel.patAge
        flag 5 (0x20L): viewModel.patRegNo
        flag 6 (0x40L): viewModel.patName
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): initial binding
    flag mapping end*/

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so any field bits already pending are dropped. This is
            // harmless because 0x100 alone passes every mask; for example, 0x100 & 0x1a0 = 0x100.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * The only variable is the view model, under id 8.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and changes nothing. A value under id 8 that is not a
        // PatientViewModel fails the cast with ClassCastException, while null is accepted and
        // clears the view model.
        if (variableId == 8) {
            setViewModel((PatientViewModel) variable);
            return true;
        }
        return false;
    }
}
