/*
 * Continues the reports backup once the reports folder has been created on Drive, reaching the
 * activity, Drive service and report list through parent.parent. A non-empty folder id resets
 * ReportsBackupHelper's static totalCount and doneCount, shows the progress notification, and
 * starts one upload per report into the new folder. An empty or null id ends the process with the
 * backup_fail notification and the "report_folder_create_fail" event.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Iterator;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ReportsFolderCreatedListener<TResult> implements OnSuccessListener<DriveFileHolder> {
    public final ReportsAppFolderSearchListener parent;

    @Override
    public final void onSuccess(final DriveFileHolder driveFileHolder) {
        final ReportsBackupHelper instance = ReportsBackupHelper.instance;
        // createdTime and modifiedTime are read before the id check, so the holder must carry them
        // even when folder creation gave no id.
        Timber.d("id %s insertDate %s lastEditDate %s", driveFileHolder.id, driveFileHolder.createdTime.toStringRfc3339(), driveFileHolder.modifiedTime.toStringRfc3339());
        if (!TextUtils.isEmpty(driveFileHolder.id)) {
            Timber.d("%s dir is created on GDrive!", "Reports");
            FirebaseAnalytics.getInstance(this.parent.parent.activity).logEvent("reports_folder_create_success", null);
            // Both counters are set before any upload is started. Example: 4 reports set
            // totalCount 4 and doneCount 0. With an empty report list, totalCount is 0, the
            // progress notification is still shown, and no upload is started.
            ReportsBackupHelper.totalCount = this.parent.parent.reports.size();
            ReportsBackupHelper.doneCount = 0;
            final MainActivity activity = this.parent.parent.activity;
            final String string = activity.getString(R.string.backup_files_in_progress, activity.getString(R.string.reports));
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.str\u2026String(R.string.reports))");
            instance.showProgressNotification(activity, string);
            final Iterator<File> iterator = this.parent.parent.reports.iterator();
            while (iterator.hasNext()) {
                final File report = iterator.next();
                Intrinsics.checkExpressionValueIsNotNull(driveFileHolder, "reportsFolderHolder1");
                Intrinsics.checkExpressionValueIsNotNull(report, "report");
                ReportsBackupHelper.uploadReport(instance, this.parent.parent.activity, this.parent.parent.driveService, driveFileHolder, report);
            }
        }
        else {
            final MainActivity activity = this.parent.parent.activity;
            final String string = activity.getString(R.string.backup_fail);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.backup_fail)");
            instance.showErrorNotification(activity, string);
            Timber.e("Not possible to create %s dir on GDrive. Terminating report backup process", "Reports");
            FirebaseAnalytics.getInstance(this.parent.parent.activity).logEvent("report_folder_create_fail", null);
        }
    }

    public ReportsFolderCreatedListener(final ReportsAppFolderSearchListener parent) {
        this.parent = parent;
    }
}
