package app.backup;

import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.events.EventReportsBackupCompleted;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Runs after a Drive report that is no longer on the device has been deleted. It counts toward
 * doneCount and posts a EventReportsBackupCompleted event once the count equals totalCount.
 */
public final class ReportDeleteSuccessListener<TResult> implements OnSuccessListener {
    public final Bundle extras;
    public final ReportSyncListener task;

    public ReportDeleteSuccessListener(ReportSyncListener task, Bundle extras) {
        this.task = task;
        this.extras = extras;
    }

    @Override
    public void onSuccess(Object o) {
        Timber.d(
                "Report delete from GDrive succeeded. totalTasksToBeCompleted %d totalTasksCompletedSoFar %d",
                ReportsBackupHelper.totalCount,
                ReportsBackupHelper.doneCount
        );
        ReportsBackupHelper.doneCount++;
        if (ReportsBackupHelper.totalCount == ReportsBackupHelper.doneCount) {
            EventBus.getDefault().post(new EventReportsBackupCompleted());
            FirebaseAnalytics.getInstance(task.activity).logEvent("report_backup_successs", extras);
        }
    }
}
