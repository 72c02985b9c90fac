/*
 * Saves the patient when the name field is not empty and then hands the saved patient to the
 * fragment's listener, if one is set. An empty name shows a toast, logs an analytics event and
 * saves nothing.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.evvevan.R;
import org.evvevan.fragment.PatientFragment;

public final class PatientSaveClickListener implements View.OnClickListener {
    public final PatientFragment fragment;

    public PatientSaveClickListener(PatientFragment patientFragment) {
        this.fragment = patientFragment;
    }

    @Override
    public final void onClick(View view) {
        // A blank name blocks saving.
        if (TextUtils.isEmpty(PatientFragment.getBinding(this.fragment).etName.getText().toString())) {
            Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.enter_pat_name), Toast.LENGTH_SHORT).show();
            FirebaseAnalytics.getInstance(this.fragment.requireContext()).logEvent("empty_pat_name", null);
            return;
        }
        // Saving runs first so the listener receives viewModel.patient after the save; with a null
        // listener the save still happens.
        this.fragment.savePatient();
        PatientFragment patientFragment = this.fragment;
        PatientFragment.PatientFragmentListener patientFragmentListener = patientFragment.listener;
        if (patientFragmentListener != null) {
            patientFragmentListener.onPatientSaved(patientFragment.viewModel.patient);
        }
    }
}
