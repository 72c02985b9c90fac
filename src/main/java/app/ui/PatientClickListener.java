package app.ui;

import android.view.View;

import org.evvevan.fragment.PatientFragment;

public final class PatientClickListener implements View.OnClickListener {
    public final PatientFragment fragment;

    public PatientClickListener(PatientFragment patientFragment) {
        this.fragment = patientFragment;
    }

    @Override
    public final void onClick(View view) {
        // Same input handling as the Done key in PatientEditorActionListener2, triggered by a
        // click.
        PatientFragment.addAdviceFromInput(this.fragment);
    }
}
