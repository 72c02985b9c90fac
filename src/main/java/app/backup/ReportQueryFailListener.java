/*
 * Handles a failure of the Drive query that lists existing reports before ReportSyncListener
 * compares them with device files. When it fires, no upload or delete runs, and this listener does
 * not post EventReportsBackupCompleted.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

/**
 * Ends the report backup when querying reports on Drive fails. It shows the backup failure
 * notification, records the exception and logs "inv_backup_error".
 */
public final class ReportQueryFailListener implements OnFailureListener {
    /**
     * Context for the failure text, the ReportsBackupHelper notification and analytics.
     */
    public final MainActivity activity;

    public ReportQueryFailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception it) {
        ReportsBackupHelper.instance.showErrorNotification(
                activity,
                activity.getString(R.string.backup_fail)
        );
        Timber.e(it, "Not possible to query reports. Terminating report backup process");
        FirebaseCrashlytics.getInstance().recordException(it);
        FirebaseAnalytics.getInstance(activity).logEvent("inv_backup_error", null);
    }
}
