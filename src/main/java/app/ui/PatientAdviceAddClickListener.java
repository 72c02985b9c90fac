/*
 * Click handler that passes its stored fragment to PatientFragment.addAdviceFromInput, so the
 * button and the Done key run one shared routine.
 */
package app.ui;

import android.view.View;

import org.evvevan.fragment.PatientFragment;

public final class PatientAdviceAddClickListener implements View.OnClickListener {
    public final PatientFragment fragment;

    public PatientAdviceAddClickListener(PatientFragment patientFragment) {
        this.fragment = patientFragment;
    }

    @Override
    public final void onClick(View view) {
        // Same input handling as the Done key in PatientAdviceEditorActionListener, triggered by a
        // click.
        PatientFragment.addAdviceFromInput(this.fragment);
    }
}
