/*
 * Syncs the device's prescription files with the prescriptions folder on Drive once that folder's
 * listing arrives, matching files by name. Each device file with no same-named Drive entry that
 * has an id is uploaded. Each Drive entry with an id whose name matches no device file is deleted,
 * and its outcome goes to the delete listeners along with the shared backupInfo bundle. The upload
 * and delete counts set PrescriptionsBackupHelper's static progress fields, which the upload
 * listeners advance toward progressMax.
 */
package app.backup;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class PrescriptionSyncListener<TResult> implements OnSuccessListener<List<? extends DriveFileHolder>> {
    public final MainActivity activity;
    /**
     * This is a raw list, and the loops cast its elements to File, so it must hold only File
     * objects.
     */
    public final List deviceFiles;
    public final DriveFileHolder prescriptionsFolder;
    public final DriveService driveService;

    @Override
    public final void onSuccess(final List<? extends DriveFileHolder> files) {
        final PrescriptionsBackupHelper instance = PrescriptionsBackupHelper.instance;
        Timber.d("Total prescriptions on GDrive: %d", files.size());
        int preExistingCount = 0;
        int uploadCount = 0;
        deviceLoop:
        for (final File file : (Iterable<? extends File>)this.deviceFiles) {
            boolean found = false;
            for (final DriveFileHolder driveFileHolder : files) {
                // An entry with an empty id never matches, so a device file whose only namesake
                // has no id is uploaded again.
                if (!TextUtils.isEmpty(driveFileHolder.id) && TextUtils.equals(file.getName(), driveFileHolder.name)) {
                    found = true;
                    ++preExistingCount;
                }
                if (found) {
                    continue deviceLoop;
                }
            }
            ++uploadCount;
            PrescriptionsBackupHelper.uploadPrescription(instance, this.activity, this.driveService, this.prescriptionsFolder, file);
        }
        // The same bundle object goes to every delete listener, and "deleted" is put into it only
        // after the delete loop.
        final Bundle backupInfo = new Bundle();
        backupInfo.putInt("device", this.deviceFiles.size());
        backupInfo.putInt("gdrive", files.size());
        backupInfo.putInt("pre-existing", preExistingCount);
        backupInfo.putInt("new", uploadCount);
        final List deviceFiles = this.deviceFiles;
        int deletedCount = 0;
        for (final DriveFileHolder driveFile : files) {
            if (!TextUtils.isEmpty(driveFile.id)) {
                final Iterator<File> deviceIterator = deviceFiles.iterator();
                boolean missing;
                // missing is reset to true on each pass and cleared only on a name match, so it
                // stays true when the device list runs out. With no device files, every Drive
                // entry with an id is deleted.
                while (true) {
                    missing = true;
                    if (!deviceIterator.hasNext()) {
                        break;
                    }
                    if (TextUtils.equals(driveFile.name, deviceIterator.next().getName())) {
                        missing = false;
                        break;
                    }
                }
                if (missing) {
                    ++deletedCount;
                    final Task<Void> deleteFile = this.driveService.deleteFile(driveFile.id);
                    final PrescriptionDeleteSuccessListener prescriptionDeleteSuccessListener = new PrescriptionDeleteSuccessListener<>(this, backupInfo);
                    // Delete results are delivered on the main thread.
                    final Executor executor = TaskExecutors.MAIN_THREAD;
                    deleteFile.addOnSuccessListener(executor, prescriptionDeleteSuccessListener);
                    deleteFile.addOnFailureListener(executor, new PrescriptionDeleteFailureListener(this, backupInfo));
                }
            }
        }
        backupInfo.putInt("deleted", deletedCount);
        // Progress counts uploads and deletes. Example: 5 device files and 3 matching Drive
        // entries, and 1 Drive entry gone from the device, give a max of 2 + 1. With nothing to
        // upload or delete, success is shown at once below.
        PrescriptionsBackupHelper.progressMax = uploadCount + deletedCount;
        PrescriptionsBackupHelper.progress = 0;
        final MainActivity activity = this.activity;
        // The progress notification is shown even when progressMax is 0, and the success
        // notification then follows it.
        final String string = activity.getString(R.string.backup_files_in_progress, activity.getString(R.string.prescriptions_small));
        Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.str\u2026ing.prescriptions_small))");
        instance.showProgressNotification(activity, string);
        if (PrescriptionsBackupHelper.progressMax == 0) {
            final String successText = activity.getString(R.string.backup_success);
            Intrinsics.checkExpressionValueIsNotNull(successText, "activity.getString(R.string.backup_success)");
            instance.showSuccessNotification(activity, successText);
        }
        // The stats count the tasks started, not their outcomes.
        FirebaseAnalytics.getInstance(this.activity).logEvent("prescription_backup_stats", backupInfo);
        Timber.d("Total Prescriptions device: %d gdrive: %d pre-existing: %d toBeUploaded: %d toBeDeleted: %d", this.deviceFiles.size(), files.size(), preExistingCount, uploadCount, deletedCount);
    }

    public PrescriptionSyncListener(final List list, final MainActivity activity, final DriveService driveService, final DriveFileHolder prescriptionsFolder) {
        this.deviceFiles = list;
        this.activity = activity;
        this.driveService = driveService;
        this.prescriptionsFolder = prescriptionsFolder;
    }
}
