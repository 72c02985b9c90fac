package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import debug.log.Logger;

import org.evvevan.fragment.PatientFragment;

public final class PatientExaminationEditorActionListener implements TextView.OnEditorActionListener {
    public final PatientFragment fragment;

    public PatientExaminationEditorActionListener(PatientFragment patientFragment) {
        this.fragment = patientFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i == 6) {
            PatientFragment.addExaminationFromInput(this.fragment);
            Logger.log("IME_ACTION_DONE");
            return true;
        }
        Logger.log("NOT IME_ACTION_DONE");
        return false;
    }
}
