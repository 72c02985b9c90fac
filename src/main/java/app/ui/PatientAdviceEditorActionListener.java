/*
 * Editor action handler for the advice field. Only the IME Done action calls
 * PatientFragment.addAdviceFromInput, and each call logs a verbose Timber line saying whether the
 * action was Done.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.evvevan.fragment.PatientFragment;

import timber.log.Timber;

public final class PatientAdviceEditorActionListener implements TextView.OnEditorActionListener {
    public final PatientFragment fragment;

    public PatientAdviceEditorActionListener(PatientFragment patientFragment) {
        this.fragment = patientFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            PatientFragment.addAdviceFromInput(this.fragment);
            // The log line follows the add, so it is written only once addAdviceFromInput has
            // returned without throwing.
            Timber.v("IME_ACTION_DONE");
            // Returning true consumes the Done action. Every other action returns false, so the
            // default editor handling still applies.
            return true;
        }
        Timber.v("NOT IME_ACTION_DONE");
        return false;
    }
}
