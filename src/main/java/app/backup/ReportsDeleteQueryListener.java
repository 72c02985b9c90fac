/*
 * Receives the Reports folder lookup that ReportsBackupHelper.deleteBackup starts. When the folder
 * exists, it starts the Drive delete and gives the outcome to ReportsDeleteSuccessListener or
 * ReportsDeleteFailureListener. Both of those receive this listener and so its service, flag and
 * activity. When the folder is missing and silent is false, the user sees a toast,
 * EventReportsDeleteCompleted is posted on the default EventBus and an analytics event is logged.
 */
package app.backup;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Executor;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;
import app.events.EventReportsDeleteCompleted;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Continues a report delete from the folder lookup. A non-empty id means the folder exists and is
 * deleted whole, and an empty id means it was not found.
 */
public final class ReportsDeleteQueryListener<TResult> implements OnSuccessListener<DriveFileHolder> {
    public final DriveService driveService;
    // When set, a missing reports folder is not reported to the user
    public final boolean silent;
    public final MainActivity activity;

    public ReportsDeleteQueryListener(DriveService driveService, boolean silent, MainActivity activity) {
        this.driveService = driveService;
        this.silent = silent;
        this.activity = activity;
    }

    @Override
    public void onSuccess(DriveFileHolder holder) {
        // The holder's times are formatted before the id is checked, so even a not-found result
        // must carry non-null createdTime and modifiedTime.
        Timber.d("id %s insertDate %s lastEditDate %s", holder.id, holder.createdTime.toStringRfc3339(), holder.modifiedTime.toStringRfc3339());
        // TextUtils.isEmpty treats a null id the same as an empty one.
        if (!TextUtils.isEmpty(holder.id)) {
            // The whole folder goes in one delete call, which matches the total count of 1 that
            // deleteBackup set.
            Task<Void> deleteFile = driveService.deleteFile(holder.id);
            ReportsDeleteSuccessListener deleteSuccessListener = new ReportsDeleteSuccessListener<>(this);
            Executor executor = TaskExecutors.MAIN_THREAD;
            deleteFile.addOnSuccessListener(executor, deleteSuccessListener);
            deleteFile.addOnFailureListener(executor, new ReportsDeleteFailureListener(this));
            return;
        } else if (!silent) {
            Toast.makeText(activity, activity.getString(R.string.backup_files_unavailable, activity.getString(R.string.reports_cap)), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new EventReportsDeleteCompleted());
            Timber.d("Prev-existing reports NOT present on GDrive; nothing to delete");
            FirebaseAnalytics.getInstance(activity).logEvent("report_delete_unavailable", null);
            return;
        } else {
            // With silent set and no folder, nothing else happens here: no toast, event, analytics
            // entry or notification change.
            return;
        }
    }
}
