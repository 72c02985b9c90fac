package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Creates the prescriptions folder inside the found parent folder.
 */
public final class ReportsFolderReadyListener<TResult> implements OnSuccessListener<DriveFileHolder> {
    public final PrescriptionFolderSearchListener backup;

    @Override
    public void onSuccess(DriveFileHolder result) {
        DriveFileHolder reportsFolderHolder2 = result;

        // With an empty id the chain just stops here, with no notification, log or analytics
        // event. Each call creates a new Prescriptions folder, because createFolder never looks
        // for an existing one.
        if (!TextUtils.isEmpty(result.id)) {
            // Create the prescriptions directory inside the folder.
            Task<DriveFileHolder> findPrescriptionsFolderTask = backup.driveService
                .createFolder("Prescriptions", reportsFolderHolder2.id);

            // Listen for success.
            findPrescriptionsFolderTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PrescriptionsFolderCreatedListener<>(this));

            // Catch errors.
            findPrescriptionsFolderTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new PrescriptionsFolderCreateFailureListener(this));
        }
    }

    public ReportsFolderReadyListener(PrescriptionFolderSearchListener backup) {
        this.backup = backup;
    }
}
