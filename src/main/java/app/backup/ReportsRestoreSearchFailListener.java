/*
 * Failure handler for the restore's folder search. It has no null check, so the exception goes
 * straight to Timber and Crashlytics.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

/**
 * Ends the report restore when searching the Reports folder on Drive fails. It shows a failure
 * notification and sends the exception to Crashlytics.
 */
public final class ReportsRestoreSearchFailListener implements OnFailureListener {
    public final MainActivity activity;

    public ReportsRestoreSearchFailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception it) {
        // showErrorNotification resets the progress set by earlier restore updates, so the bar
        // disappears along with the failure text.
        ReportsBackupHelper.instance.showErrorNotification(
                this.activity,
                this.activity.getString(R.string.restore_failed)
        );
        Timber.e(it, "Not possible to search Reports folder on GDrive. Terminating report restore process");
        FirebaseCrashlytics.getInstance().recordException(it);
    }
}
