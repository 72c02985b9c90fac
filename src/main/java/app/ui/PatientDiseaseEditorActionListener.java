/*
 * Editor action handler for the disease field. It routes only the IME Done action to
 * PatientFragment.addDiseaseFromInput, and a verbose Timber line records which branch ran for
 * every action the field reports.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.evvevan.fragment.PatientFragment;

import timber.log.Timber;

public final class PatientDiseaseEditorActionListener implements TextView.OnEditorActionListener {
    public final PatientFragment fragment;

    public PatientDiseaseEditorActionListener(PatientFragment patientFragment) {
        this.fragment = patientFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            // Done adds the typed disease and returns true to consume the action. Other actions
            // return false so default editor handling still runs.
            PatientFragment.addDiseaseFromInput(this.fragment);
            // Logging comes after the add, so an addDiseaseFromInput that throws leaves no Done
            // line in the log.
            Timber.v("IME_ACTION_DONE");
            return true;
        }
        Timber.v("NOT IME_ACTION_DONE");
        return false;
    }
}
