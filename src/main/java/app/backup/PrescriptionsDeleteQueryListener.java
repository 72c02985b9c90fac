/*
 * Second step of the prescription delete chain started by PrescriptionsBackupHelper.deleteBackup.
 * It receives the Drive search result for the Prescriptions folder and, when the folder exists,
 * deletes it with one deleteFile call. The outcome goes to PrescriptionsDeleteSuccessListener or
 * PrescriptionsDeleteFailureListener, which read activity and notifyIfMissing back from this
 * object. When the folder is missing, notifyIfMissing alone decides whether the run is reported.
 */
package app.backup;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class PrescriptionsDeleteQueryListener<TResult> implements OnSuccessListener {
    public final DriveService driveService;
    /**
     * Carries the showNotifIfNotPresent flag from deleteBackup; it controls both the
     * missing-folder report here and the success report after a real delete.
     */
    public final boolean notifyIfMissing;
    public final MainActivity activity;

    public PrescriptionsDeleteQueryListener(DriveService driveService, boolean notifyIfMissing, MainActivity activity) {
        this.driveService = driveService;
        this.notifyIfMissing = notifyIfMissing;
        this.activity = activity;
    }

    /**
     * The result must be a DriveFileHolder. createdTime and modifiedTime are logged before the id
     * check, so they must be non-null even when no folder was found.
     */
    @Override
    public void onSuccess(Object o) {
        DriveFileHolder prescriptionsFolder = (DriveFileHolder) o;
        Timber.d("id %s insertDate %s lastEditDate %s", prescriptionsFolder.id,
                prescriptionsFolder.createdTime.toStringRfc3339(),
                prescriptionsFolder.modifiedTime.toStringRfc3339());

        // An empty or null id means the Prescriptions folder was not found.
        if (!TextUtils.isEmpty(prescriptionsFolder.id)) {
            Task<Void> deletePrescriptionsTask = driveService.deleteFile(prescriptionsFolder.id);

            // Both listeners run on the main thread and receive this object, so they can reach the
            // activity and the flag.
            deletePrescriptionsTask
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PrescriptionsDeleteSuccessListener(this))
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD, new PrescriptionsDeleteFailureListener(this));
        } else {
            // When notifyIfMissing is false, a missing folder shows nothing further, and the
            // earlier in-progress notification stays as it was.
            if (notifyIfMissing) {
                // A missing folder is reported as a successful delete, and a toast adds that there
                // were no backed-up prescriptions.
                PrescriptionsBackupHelper.instance.showSuccessNotification(activity, activity.getString(R.string.delete_success));
                Toast.makeText(activity,
                        activity.getString(R.string.backup_files_unavailable, activity.getString(R.string.prescriptions_cap)),
                        Toast.LENGTH_SHORT).show();
                Timber.d("Prev-existing prescriptions NOT present on GDrive; nothing to delete");
                FirebaseAnalytics.getInstance(activity).logEvent("prescription_delete_unavailable", null);
            }
        }
    }
}
