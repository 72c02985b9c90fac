/*
 * Second step of the prescription backup when the Prescriptions folder is missing. Given the
 * parent folder that was found, it asks DriveService to create a Prescriptions folder under it.
 * The result goes to PrescriptionsFolderCreatedListener or to
 * PrescriptionsFolderCreateFailureListener, both on the main thread.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Creates the prescriptions folder inside the found parent folder.
 */
public final class PrescriptionsAppFolderSearchListener<TResult> implements OnSuccessListener<DriveFileHolder> {
    /**
     * The folder-search listener that started this step; its driveService makes the create call,
     * and the next listeners reach it through this object.
     */
    public final PrescriptionFolderSearchListener parent;

    @Override
    public void onSuccess(DriveFileHolder parentFolder) {
        // With an empty id the chain just stops here, with no notification, log or analytics
        // event. Each call creates a new Prescriptions folder, because createFolder never looks
        // for an existing one.
        if (!TextUtils.isEmpty(parentFolder.id)) {
            // Create the prescriptions directory inside the folder.
            Task<DriveFileHolder> createPrescriptionsFolderTask = parent.driveService
                .createFolder("Prescriptions", parentFolder.id);

            // Listen for success.
            createPrescriptionsFolderTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PrescriptionsFolderCreatedListener<>(this));

            // Catch errors.
            createPrescriptionsFolderTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new PrescriptionsFolderCreateFailureListener(this));
        }
    }

    public PrescriptionsAppFolderSearchListener(PrescriptionFolderSearchListener parent) {
        this.parent = parent;
    }
}
