/*
 * Second step of the prescription restore: it receives the Drive search result for the
 * Prescriptions folder. When the folder has an id, it lists the folder's files on the main thread
 * and passes the list to PrescriptionRestoreQuerySuccessListener, or a listing failure to
 * PrescriptionRestoreQueryFailureListener. Those listeners read folder, driveService and activity
 * back from this object, so these fields decide where files land and which notification is
 * updated. Without a folder, the restore ends here.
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

import timber.log.Timber;

/**
 * Receives the Prescriptions folder found on Drive. When the folder exists, it lists the folder's
 * files to restore them into folder.
 */
public final class PrescriptionsRestoreListener<TResult> implements OnSuccessListener {
    /**
     * Local destination directory; each downloaded file is placed directly in it under its Drive
     * name.
     */
    public final File folder;
    public final DriveService driveService;
    /**
     * Used for strings, the toast, analytics and the shared notification.
     */
    public final MainActivity activity;

    public PrescriptionsRestoreListener(DriveService driveService, MainActivity activity, File folder) {
        this.driveService = driveService;
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void onSuccess(Object dbFolderObject) {
        DriveFileHolder folderHolder = (DriveFileHolder) dbFolderObject;
        // createdTime and modifiedTime are read before the id check, so they must be non-null even
        // when no folder was found.
        Timber.d("id %s insertDate %s lastEditDate %s", folderHolder.id,
                folderHolder.createdTime.toStringRfc3339(), folderHolder.modifiedTime.toStringRfc3339());
        // An empty id means there is no backed-up folder. The restore is then reported as a
        // success, with a toast saying nothing was available.
        if (!TextUtils.isEmpty(folderHolder.id)) {
            Task<List<DriveFileHolder>> findPrescriptionsTask = driveService.listFiles(folderHolder.id);
            findPrescriptionsTask
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PrescriptionRestoreQuerySuccessListener<>(this))
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD, new PrescriptionRestoreQueryFailureListener(this));
        } else {
            PrescriptionsBackupHelper.instance.showSuccessNotification(this.activity,
                    this.activity.getString(R.string.restore_success));
            Toast.makeText(this.activity,
                    activity.getString(R.string.backup_files_unavailable, activity.getString(R.string.prescriptions_cap)), Toast.LENGTH_SHORT).show();
            Timber.d("Previous backed-up prescriptions NOT present on GDrive; nothing to restore from");
            // The analytics event separates an empty restore from a real one, whose notification
            // shows the same success text.
            FirebaseAnalytics.getInstance(activity).logEvent("prescription_restore_unavailable", null);
        }
    }
}
