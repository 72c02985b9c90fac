/*
 * Handles a failed delete of a Drive report during report sync. It shows the backup-failed
 * notification through ReportsBackupHelper, sends report_backup_error with the extras bundle given
 * at construction, and logs a warning. It does not advance doneCount, so this path never posts the
 * completed event.
 */
package app.backup;

import android.os.Bundle;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.evvevan.R;

import timber.log.Timber;

public final class ReportDeleteFailListener implements OnFailureListener {
    public final Bundle extras;
    public final ReportSyncListener task;

    public ReportDeleteFailListener(ReportSyncListener task, Bundle extras) {
        this.task = task;
        this.extras = extras;
    }

    @Override
    public final void onFailure(Exception it) {
        ReportsBackupHelper.instance.showErrorNotification(
                task.activity,
                task.activity.getString(R.string.backup_fail)
        );
        FirebaseAnalytics.getInstance(task.activity).logEvent("report_backup_error", extras);
        Timber.w("Report delete from GDrive failed");
    }
}
