/*
 * Handles a click that adds the medicine typed in the patient screen's text box to the patient's
 * medicines. Empty text is rejected with a toast and a logged event. A name that the view model's
 * findMedicine does not find becomes a new Medicine, which is stored in medicineBox and added. A
 * name that is already stored is added only if no patient medicine has that name. In both adding
 * paths the spinner values are read into the medicine first.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import app.util.AppUtils;
import org.evvevan.R;
import org.evvevan.database.model.Medicine;
import org.evvevan.database.model.MedicinePat;
import org.evvevan.fragment.PatientFragment;

public final class PatientMedicineClickListener implements View.OnClickListener {
    public final PatientFragment patientFragment;

    public PatientMedicineClickListener(PatientFragment patientFragment) {
        this.patientFragment = patientFragment;
    }

    @Override
    public final void onClick(View view) {
        AutoCompleteTextView autoCompleteTextView;
        PatientFragment fragment = this.patientFragment;
        // The keyboard is hidden on every click, whatever the outcome below.
        AppUtils.INSTANCE.hideKeyboard(fragment.getActivity(), PatientFragment.getBinding(fragment).etMedPatName);
        autoCompleteTextView = PatientFragment.getBinding(this.patientFragment).etMedPatName;
        Intrinsics.checkExpressionValueIsNotNull(autoCompleteTextView, "binding.etMedPatName");
        String medName = autoCompleteTextView.getText().toString();
        if (TextUtils.isEmpty(medName)) {
            Toast.makeText(this.patientFragment.requireContext(), this.patientFragment.getString(R.string.search_med), Toast.LENGTH_LONG).show();
            FirebaseAnalytics.getInstance(this.patientFragment.requireContext()).logEvent("empty_med_name", null);
            return;
        }
        Medicine medicine = PatientFragment.viewModelOf(this.patientFragment).findMedicine(medName);
        // This branch returns before the duplicate check, so a newly created medicine is added
        // without being compared against medicinePats.
        if (medicine == null) {
            medicine = new Medicine();
            medicine.setName(medName);
            PatientFragment.readMedicineSpinners(this.patientFragment, medicine);
            PatientFragment.viewModelOf(this.patientFragment).medicineBox.put(medicine);
            PatientFragment.addMedicineFromSuggestion(this.patientFragment, medicine);
            Timber.v("Medicine was not present");
            return;
        }
        Timber.v("Medicine was already present");
        // Names are compared exactly with the typed text, through the null-safe TextUtils.equals,
        // and the first match stops the scan.
        boolean found = false;
        Iterator<MedicinePat> iterator = PatientFragment.viewModelOf(this.patientFragment).medicinePats.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            MedicinePat element = iterator.next();
            if (TextUtils.equals(element.getName(), medName)) {
                found = true;
                break;
            }
        }
        if (found) {
            Toast.makeText(this.patientFragment.requireContext(), this.patientFragment.getString(R.string.chose_med_dif), Toast.LENGTH_SHORT).show();
            FirebaseAnalytics.getInstance(this.patientFragment.requireContext()).logEvent("chose_dif_med", null);
            return;
        }
        // The spinner values are written into the stored medicine object, which is not put back
        // into medicineBox here.
        PatientFragment.readMedicineSpinners(this.patientFragment, medicine);
        PatientFragment.addMedicineFromSuggestion(this.patientFragment, medicine);
    }
}
