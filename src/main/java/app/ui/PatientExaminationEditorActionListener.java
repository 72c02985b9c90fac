/*
 * Editor action handler for the examination field. Only IME Done reaches
 * PatientFragment.addExaminationFromInput, and both branches log at verbose level through Timber.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
        if (i == EditorInfo.IME_ACTION_DONE) {
            PatientFragment.addExaminationFromInput(this.fragment);
            Timber.v("IME_ACTION_DONE");
            // Returning true consumes Done; other actions return false and fall through to the
            // default editor handling.
            return true;
        }
        Timber.v("NOT IME_ACTION_DONE");
        return false;
    }
}
