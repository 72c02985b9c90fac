/*
 * Click handler for saving a patient. It reads the name field through the fragment's binding,
 * calls savePatient, and then passes the view model's patient to the optional
 * PatientFragmentListener. A failed check shows a toast, logs a Firebase Analytics event and
 * returns before anything is saved.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import app.billing.viewmodel.PatientViewModel;
import org.evvevan.R;
import org.evvevan.fragment.PatientFragment;

/**
 * Save button for a patient. It requires a name, saves, and then reports the patient to the
 * listener.
 */
public final class PatientSaveButtonListener implements View.OnClickListener {
    public final PatientFragment patientFragment;

    public PatientSaveButtonListener(PatientFragment patientFragment) {
        this.patientFragment = patientFragment;
    }

    @Override
    public final void onClick(View view) {
        // getBinding is a static accessor on PatientFragment; etName is checked for null before
        // its text is read.
        EditText editText = PatientFragment.getBinding(patientFragment).etName;
        Intrinsics.checkExpressionValueIsNotNull(editText, "binding.etName");
        // A blank name blocks saving and shows a toast.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            // The test uses TextUtils.isEmpty, so only zero-length text lands here; a name made
            // only of spaces goes on to be saved.
            Toast.makeText(patientFragment.requireContext(), patientFragment.getString(R.string.enter_pat_name), Toast.LENGTH_SHORT).show();
            // Logged with a null parameter Bundle, so the event carries only its name.
            FirebaseAnalytics.getInstance(patientFragment.requireContext()).logEvent("empty_pat_name", null);
            return;
        }
        // The patient is saved before the listener is told, so the listener gets the patient after
        // saving.
        patientFragment.savePatient();
        PatientFragment.PatientFragmentListener patientFragmentListener = patientFragment.listener;
        // The listener is optional. The viewModel null check, and its throw, only runs when a
        // listener is set.
        if (patientFragmentListener != null) {
            PatientViewModel patientViewModel = patientFragment.viewModel;
            if (patientViewModel != null) {
                patientFragmentListener.onPatientSaved(patientViewModel.patient);
            } else {
                // A viewModel that is still unset throws UninitializedPropertyAccessException
                // naming viewModel, after savePatient has already run.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }
}
