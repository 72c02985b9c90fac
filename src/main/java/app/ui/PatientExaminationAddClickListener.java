/*
 * Click handler that keeps its fragment and passes it to the static
 * PatientFragment.addExaminationFromInput; the clicked View argument is not used.
 */
package app.ui;

import android.view.View;

import org.evvevan.fragment.PatientFragment;

public final class PatientExaminationAddClickListener implements View.OnClickListener {
    public final PatientFragment fragment;

    public PatientExaminationAddClickListener(PatientFragment patientFragment) {
        this.fragment = patientFragment;
    }

    @Override
    public final void onClick(View view) {
        // This button does the same as pressing Done in the examination field.
        PatientFragment.addExaminationFromInput(this.fragment);
    }
}
