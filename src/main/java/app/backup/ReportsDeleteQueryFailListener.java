/*
 * Handles failure of the Reports folder lookup that ReportsBackupHelper.deleteBackup starts.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

/**
 * Ends the report delete when the folder lookup fails. It replaces the shared notification with a
 * delete-failed message and records the exception.
 */
public final class ReportsDeleteQueryFailListener implements OnFailureListener {
    public final MainActivity activity;

    public ReportsDeleteQueryFailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exc) {
        ReportsBackupHelper helper = ReportsBackupHelper.instance;
        String string = activity.getString(R.string.delete_failed);
        // Posting under the shared id replaces the in-progress delete text and clears the one-step
        // bar that deleteBackup set up.
        helper.showErrorNotification(activity, string);
        // The exception is passed to Timber, so the stack trace is logged along with the message.
        Timber.e(exc, "Not possible to query reports on GDrive. Terminating report delete process");
        FirebaseCrashlytics.getInstance().recordException(exc);
    }
}
