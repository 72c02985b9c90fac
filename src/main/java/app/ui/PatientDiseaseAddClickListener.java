/*
 * Click handler that keeps its fragment and passes it to the static
 * PatientFragment.addDiseaseFromInput, so button and keyboard submission share one code path.
 */
package app.ui;

import android.view.View;

import org.evvevan.fragment.PatientFragment;

public final class PatientDiseaseAddClickListener implements View.OnClickListener {
    public final PatientFragment fragment;

    public PatientDiseaseAddClickListener(PatientFragment patientFragment) {
        this.fragment = patientFragment;
    }

    @Override
    public final void onClick(View view) {
        // This button does the same as pressing Done in the disease field.
        PatientFragment.addDiseaseFromInput(this.fragment);
    }
}
