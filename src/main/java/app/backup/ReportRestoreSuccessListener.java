/*
 * Counts each finished report download during restore. When doneCount reaches totalCount, the
 * number of downloads started, it logs a report_restore_success event with the count and posts
 * EventReportsRestoreCompleted. Until then it updates the progress notification.
 */
package app.backup;

import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;
import app.events.EventReportsRestoreCompleted;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public final class ReportRestoreSuccessListener<TResult> implements OnSuccessListener<Void> {
    public final ReportRestoreQuerySuccessListener querySuccessListener;
    public final List reports;

    public ReportRestoreSuccessListener(ReportRestoreQuerySuccessListener querySuccessListener, List list) {
        this.querySuccessListener = querySuccessListener;
        reports = list;
    }

    @Override
    public void onSuccess(Void result) {
        ReportsBackupHelper helper = ReportsBackupHelper.instance;
        ReportsBackupHelper.doneCount++;
        // reports.size() is the listed count, including entries skipped for a missing id or a bad
        // name, so it can exceed totalCount. With 4 listed and 1 skipped, the last log line reads
        // 3 out of 4.
        Timber.d("%d out of %d reports restoration successful", ReportsBackupHelper.doneCount, reports.size());
        if (ReportsBackupHelper.doneCount == ReportsBackupHelper.totalCount) {
            Bundle bundle = new Bundle();
            bundle.putInt("Total", ReportsBackupHelper.doneCount);
            FirebaseAnalytics.getInstance(querySuccessListener.restoreListener.activity).logEvent("report_restore_success", bundle);
            EventBus.getDefault().post(new EventReportsRestoreCompleted());
            // Returning here skips the progress update, so the final success does not rewrite the
            // notification.
            return;
        }
        MainActivity mainActivity = querySuccessListener.restoreListener.activity;
        String string = mainActivity.getString(R.string.restore_files_update, ReportsBackupHelper.doneCount, ReportsBackupHelper.totalCount, querySuccessListener.restoreListener.activity.getString(R.string.reports_small));
        ReportsBackupHelper.updateProgressNotification(helper, mainActivity, string);
    }
}
