/*
 * Handles the result of one report upload started during the report sync. A returned
 * DriveFileHolder with an id counts as done: doneCount rises, and the shared ReportsBackupHelper
 * notification shows the new count. On the last task it posts EventReportsBackupCompleted and logs
 * a success event instead. A result without an id shows the backup-failed notification and logs
 * upload_report_fail, which leaves doneCount below totalCount.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import app.events.EventReportsBackupCompleted;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Runs for each finished report upload and counts it toward doneCount. totalCount is set
 * by ReportSyncListener to the number of uploads and deletes.
 */
public final class ReportUploadSuccessListener<TResult> implements OnSuccessListener {
    /**
     * Context for strings, analytics and the shared notification.
     */
    public final MainActivity activity;

    public ReportUploadSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object uploadTaskResult) {
        DriveFileHolder fileHolder = (DriveFileHolder) uploadTaskResult;
        ReportsBackupHelper instance = ReportsBackupHelper.instance;
        // A success with an empty id is treated as a failed upload and is not counted.
        if (!TextUtils.isEmpty(fileHolder.id)) {
            // The log shows doneCount before this upload is counted.
            Timber.d(
                    "An report upload to GDrive successful totalTasksToBeCompleted %d totalTasksCompletedSoFar %d",
                    ReportsBackupHelper.totalCount,
                    ReportsBackupHelper.doneCount
            );
            // Incremented before the comparison, so the check sees a count that includes this
            // upload.
            ReportsBackupHelper.doneCount++;
            // Progress updates until the last upload. For example, with 3 uploads the first two
            // show 1/3 and 2/3, and the third posts the EventReportsBackupCompleted event instead.
            if (ReportsBackupHelper.totalCount != ReportsBackupHelper.doneCount) {
                ReportsBackupHelper.updateProgressNotification(
                        instance,
                        this.activity,
                        activity.getString(
                                R.string.backup_files_update,
                                ReportsBackupHelper.doneCount,
                                ReportsBackupHelper.totalCount,
                                activity.getString(R.string.reports_cap))
                );
            } else {
                EventBus.getDefault().post(new EventReportsBackupCompleted());
                FirebaseAnalytics.getInstance(this.activity).logEvent("report_backup_success", null);
            }
        } else {
            Timber.e("An report upload to GDrive failed: no fileId returned");
            // This replaces the progress text on the shared notification; doneCount is not
            // changed.
            instance.showErrorNotification(this.activity,
                    activity.getString(R.string.backup_fail));
            FirebaseAnalytics.getInstance(this.activity).logEvent("upload_report_fail", null);
        }
    }
}
