/*
 * Ends the report restore when listing the reports on Google Drive fails, before any download
 * starts. It shows the restore failure notification, logs the error and records it in Crashlytics.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class ReportRestoreQueryFailureListener implements OnFailureListener {
    public final ReportsRestoreListener restoreListener;

    public ReportRestoreQueryFailureListener(ReportsRestoreListener reportsRestoreListener) {
        restoreListener = reportsRestoreListener;
    }

    @Override
    public final void onFailure(Exception exc) {
        // This runs instead of the query success path, so the shared counters are never reset and
        // no download listeners are created.
        ReportsBackupHelper helper = ReportsBackupHelper.instance;
        MainActivity mainActivity = restoreListener.activity;
        String string = mainActivity.getString(R.string.restore_failed);
        helper.showErrorNotification(mainActivity, string);
        Timber.e(exc, "Not possible to query reports. Terminating report restore process");
        FirebaseCrashlytics.getInstance().recordException(exc);
    }
}
