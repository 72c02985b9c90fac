package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import org.evvevan.fragment.PatientFragment;

import timber.log.Timber;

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
            Timber.v("IME_ACTION_DONE");
            return true;
        }
        Timber.v("NOT IME_ACTION_DONE");
        return false;
    }
}
