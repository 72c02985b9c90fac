/*
 * Keeps the fragment and, on each click, calls the static
 * PatientFragment.addInvestigationFromInput with it; the clicked View is ignored.
 */
package app.ui;

import android.view.View;

import org.evvevan.fragment.PatientFragment;

/**
 * Submit button that does the same as the Done key in PatientInvestigationEditorActionListener.
 */
public final class PatientInvestigationAddClickListener implements View.OnClickListener {
    public final PatientFragment patientFragment;

    public PatientInvestigationAddClickListener(PatientFragment patientFragment) {
        this.patientFragment = patientFragment;
    }

    @Override
    public final void onClick(View view) {
        PatientFragment.addInvestigationFromInput(patientFragment);
    }
}
