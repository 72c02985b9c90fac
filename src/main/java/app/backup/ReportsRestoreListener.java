/*
 * Handles the result of a Drive lookup for the reports backup folder. When the folder has an id,
 * it lists that folder's files and hands the result to the query listeners on the main thread. It
 * passes itself to them so they can reach the service, the activity and the local folder.
 * Otherwise it tells the user that no reports are available, still posts a completion event, and
 * logs an analytics event.
 */
package app.backup;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.List;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import app.events.EventReportsRestoreCompleted;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public final class ReportsRestoreListener<TResult> implements OnSuccessListener {

    public final DriveService driveService;
    public final MainActivity activity;
    public final File folder;

    public ReportsRestoreListener(DriveService driveService, MainActivity activity, File folder) {
        this.driveService = driveService;
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void onSuccess(Object o) {
        // The task this listener is attached to must yield a DriveFileHolder, or the cast throws.
        DriveFileHolder reportsFolder = (DriveFileHolder) o;
        Timber.d("id %s insertDate %s lastEditDate %s", reportsFolder.id,
                reportsFolder.createdTime.toStringRfc3339(), reportsFolder.modifiedTime.toStringRfc3339());

        // TextUtils.isEmpty treats both null and "" as empty, and either means no reports folder
        // was found on Drive.
        if (!TextUtils.isEmpty(reportsFolder.id)) {
            Task<List<DriveFileHolder>> findReportsTask = driveService.listFiles(reportsFolder.id);

            // Both callbacks run on the main thread, so they may touch the activity's UI directly.
            findReportsTask
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ReportRestoreQuerySuccessListener(this))
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD, new ReportRestoreQueryFailureListener(this));

        } else {
            //Execute this stuff when GDrive has no reports on it
            Toast.makeText(activity,
                    activity.getString(R.string.backup_files_unavailable, activity.getString(R.string.reports_cap)),
                    Toast.LENGTH_SHORT).show();
            // A fresh EventReportsRestoreCompleted is still handed on even though nothing was restored.
            EventBus.getDefault().post(new EventReportsRestoreCompleted());
            Timber.d("Previous backed-up reports NOT present on GDrive; nothing to restore from");
            FirebaseAnalytics.getInstance(activity).logEvent("report_restore_unavailable", null);
        }
    }
}
