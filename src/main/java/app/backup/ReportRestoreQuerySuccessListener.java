/*
 * Starts the report downloads once the report list comes back from Google Drive. It shows a
 * progress notification and resets the shared counters in ReportsBackupHelper. For each entry with
 * a non-empty id whose name resolves inside the restore folder, it starts a download into that
 * folder and attaches a success and a failure listener on the main thread executor. Skipped
 * entries lower totalCount, so the success listener's doneCount can still reach it.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import app.events.EventReportsRestoreCompleted;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Starts one download per listed report into folder after resetting the shared counters.
 */
public final class ReportRestoreQuerySuccessListener<TResult> implements OnSuccessListener<List<DriveFileHolder>> {
    public final ReportsRestoreListener restoreListener;

    public ReportRestoreQuerySuccessListener(ReportsRestoreListener reportsRestoreListener) {
        restoreListener = reportsRestoreListener;
    }

    @Override
    public void onSuccess(List<DriveFileHolder> files) {
        Timber.d("Total pre-existing reports on GDrive: %d", files.size());
        ReportsBackupHelper helper = ReportsBackupHelper.instance;
        MainActivity mainActivity = restoreListener.activity;
        String string = mainActivity.getString(R.string.restore_files_in_progress, mainActivity.getString(R.string.reports_cap));
        helper.showProgressNotification(mainActivity, string);
        // totalCount starts at the listed size and drops by one for each entry skipped below.
        ReportsBackupHelper.totalCount = files.size();
        // doneCount is zeroed before any download starts, so counts from an earlier restore do not
        // carry over.
        ReportsBackupHelper.doneCount = 0;
        Iterator it = files.iterator();
        while (it.hasNext()) {
            DriveFileHolder holder = (DriveFileHolder) it.next();
            if (!TextUtils.isEmpty(holder.id)) {
                File file = new File(restoreListener.folder, holder.name);
                // Both sides are resolved to canonical paths. A name such as ../x resolves outside
                // the folder and is skipped, so a listed name cannot place a download elsewhere.
                if (!isInsideDir(new File(restoreListener.folder, "."), file)) {
                    Timber.w("Skipping report with invalid file name: %s", holder.name);
                    ReportsBackupHelper.totalCount--;
                    continue;
                }
                Timber.v("Restored report file name: %s absolutePath: %s", file.getName(), file.getAbsolutePath());
                Task<Void> downloadFileTask = restoreListener.driveService.downloadFile(file, holder.id);
                // Every success listener shares the same list, which it uses only for the total in
                // its log line.
                ReportRestoreSuccessListener restoreSuccessListener = new ReportRestoreSuccessListener<>(this, files);
                Executor executor = TaskExecutors.MAIN_THREAD;
                downloadFileTask.addOnSuccessListener(executor, restoreSuccessListener);
                downloadFileTask.addOnFailureListener(executor, new ReportRestoreFailureListener(this));
            } else {
                // An entry without an id is removed from the expected count. Example: 5 listed
                // files, one without an id and one named ../a, leave totalCount at 3 and start 3
                // downloads.
                ReportsBackupHelper.totalCount--;
            }
        }
        // With nothing to download, no download listener posts the completion event, so it is
        // posted here.
        if (ReportsBackupHelper.totalCount == 0) {
            EventBus.getDefault().post(new EventReportsRestoreCompleted());
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The separator is appended so that a sibling such as /data/reports2 does not pass as
            // inside /data/reports. An IOException counts as outside.
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
