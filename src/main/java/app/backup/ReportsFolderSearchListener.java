/*
 * First success step of the report backup: it takes the Reports folder lookup and branches. If the
 * folder exists, it lists the folder's Drive files and hands them, with the local report files,
 * the service and the folder, to ReportSyncListener, or to ReportQueryFailListener on failure. If
 * not, it looks up the mHealth folder and passes itself to ReportsAppFolderSearchListener and
 * ReportsAppFolderSearchFailListener, which continue with its activity, service and list. Each
 * branch logs its own analytics event.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

/**
 * An empty id from the reports folder lookup means not found. In that case the search moves on to
 * the mHealth folder instead of listing files.
 */
public final class ReportsFolderSearchListener<TResult> implements OnSuccessListener<DriveFileHolder> {
    public final MainActivity activity;
    public final DriveService driveService;
    /**
     * The same list object, not a copy, is handed to ReportSyncListener.
     */
    public final ArrayList<File> reports;

    @Override
    public void onSuccess(DriveFileHolder result) {
        // Relies on both times being non-null, which every DriveFileHolder constructor path
        // guarantees.
        Timber.d("id %s insertDate %s lastEditDate %s", result.id, result.createdTime.toStringRfc3339(),
            result.modifiedTime.toStringRfc3339());

        if (!TextUtils.isEmpty(result.id)) {
            Timber.d("%s dir is present on GDrive", "Reports");

            FirebaseAnalytics.getInstance(activity).logEvent("reports_folder_search_success", null);

            MainActivity mainActivity = this.activity;
            DriveService driveService = this.driveService;
            // A non-null assertion on result, which was already dereferenced above, so it cannot
            // fail at this point.
            Intrinsics.checkExpressionValueIsNotNull(result, "reportsFolderHolder");
            List<File> reports = this.reports;

            Timber.d("Total reports on device: %d", reports.size());

            // The listing is queued on the service executor behind any earlier calls. Both
            // listeners run on the main thread.
            Task<List<DriveFileHolder>> listReportsFilesTask = driveService.listFiles(result.id);

            // Listen for success.
            listReportsFilesTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ReportSyncListener<>(reports, mainActivity, driveService, result));

            // Catch errors.
            listReportsFilesTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ReportQueryFailListener(mainActivity));

        } else {
            Timber.w("%s dir not present in GDrive. Creating...", "Reports");

            FirebaseAnalytics.getInstance(activity).logEvent("reports_folder_unavailable", null);

            // First look for the mHealth root folder.
            Task<DriveFileHolder> findmHealthFolderTask = this.driveService.findFolder("mHealth");

            findmHealthFolderTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ReportsAppFolderSearchListener<>(this));

            // Catch errors.
            findmHealthFolderTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ReportsAppFolderSearchFailListener(this));
        }
    }

    public ReportsFolderSearchListener(MainActivity app, DriveService drive, ArrayList<File> reportList) {
        activity = app;
        driveService = drive;
        reports = reportList;
    }
}
