package app.ui;

import android.view.View;

import org.evvevan.fragment.PatientFragment;

/**
 * Submit button that does the same as the Done key in PatientEditorActionListener.
 */
public final class PatientSubmitClickListener implements View.OnClickListener {
    public final PatientFragment patientFragment;

    public PatientSubmitClickListener(PatientFragment patientFragment) {
        this.patientFragment = patientFragment;
    }

    @Override
    public final void onClick(View view) {
        PatientFragment.addInvestigationFromInput(patientFragment);
    }
}
