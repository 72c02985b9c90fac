/*
 * Editor action handler for the investigation field. On IME Done it calls
 * PatientFragment.addInvestigationFromInput and returns true to mark the action handled; other
 * actions are only logged.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.evvevan.fragment.PatientFragment;

import timber.log.Timber;

/**
 * Makes the keyboard's Done action add an investigation from the input field.
 */
public final class PatientInvestigationEditorActionListener implements TextView.OnEditorActionListener {
    public final PatientFragment patientFragment;

    public PatientInvestigationEditorActionListener(PatientFragment patientFragment) {
        this.patientFragment = patientFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            PatientFragment.addInvestigationFromInput(patientFragment);
            // A verbose Timber line marks each branch, written after the add call in the Done
            // case.
            Timber.v("IME_ACTION_DONE");
            return true;
        }
        // Returning false leaves every other action to the default handling.
        Timber.v("NOT IME_ACTION_DONE");
        return false;
    }
}
