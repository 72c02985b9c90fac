/*
 * Runs after the Drive Reports folder is listed and compares its entries with the device report
 * files by name. Each device file with no match is passed to ReportsBackupHelper.uploadReport.
 * Each Drive entry with no matching device file gets its own deleteFile call, with listeners that
 * share one stats Bundle. The static totalCount and doneCount in ReportsBackupHelper are set after
 * all tasks are started, and ReportUploadSuccessListener counts against them and posts
 * EventReportsBackupCompleted when doneCount reaches totalCount.
 */
package app.backup;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.List;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import app.events.EventReportsBackupCompleted;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Syncs local reports with the Drive Reports folder by file name. Device files missing on Drive
 * are uploaded, and Drive files missing on the device are deleted.
 */
public final class ReportSyncListener<TResult> implements OnSuccessListener {
    public final MainActivity activity;
    /**
     * A raw List that must hold File objects; any other element type fails the cast.
     */
    public final List deviceFiles;
    /**
     * The Drive Reports folder that new uploads go into.
     */
    public final DriveFileHolder folderHolder;
    public final DriveService driveService;

    public ReportSyncListener(List deviceFiles, MainActivity activity,
                            DriveService driveService, DriveFileHolder folderHolder) {
        this.deviceFiles = deviceFiles;
        this.activity = activity;
        this.driveService = driveService;
        this.folderHolder = folderHolder;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a List of DriveFileHolder.
        final List driveFiles = (List) result;
        ReportsBackupHelper helper = ReportsBackupHelper.instance;
        Timber.d("Total reports on GDrive: %d", driveFiles.size());

        // Upload device reports that are not on Drive yet
        int preExistingItems = 0, newItems = 0;
        // Matching is by name only, and Drive entries with an empty id are ignored. The nested
        // loops make device count times Drive count comparisons.
        for (Object fileObject : this.deviceFiles) {
            File deviceFile = (File) fileObject;
            boolean hasMatch = false;
            for (Object driveFileObject : driveFiles) {
                DriveFileHolder holder = (DriveFileHolder) driveFileObject;
                if (!TextUtils.isEmpty(holder.id)) {
                    // Names are compared exactly and case-sensitively, so a renamed file counts
                    // both as a new upload and as a Drive delete.
                    if (TextUtils.equals(deviceFile.getName(), holder.name)) {
                        hasMatch = true;
                        preExistingItems++;
                        break;
                    }
                }
            }
            if (!hasMatch) {
                newItems++;
                ReportsBackupHelper.uploadReport(
                        helper,
                        this.activity,
                        this.driveService,
                        this.folderHolder,
                        deviceFile);
            }
        }

        // This one bundle is shared with every delete listener, and "deleted" is added only after
        // they are registered.
        Bundle extras = new Bundle();
        extras.putInt("device", deviceFiles.size());
        extras.putInt("gdrive", driveFiles.size());
        extras.putInt("pre-existing", preExistingItems);
        extras.putInt("new", newItems);

        // Delete Drive reports that are no longer on the device
        int deletedItems = 0;
        for (Object driveFileObject : driveFiles) {
            DriveFileHolder gDriveItem = (DriveFileHolder) driveFileObject;
            // Entries without an id cannot be deleted, so they are left out of both the delete
            // count and totalCount.
            if (TextUtils.isEmpty(gDriveItem.id))
                continue;
            boolean hasNoMatch = true;
            // Unlike the upload loop, this one needs no id check on device files, so any device
            // file with the same name keeps the Drive entry.
            for (Object fileObject : deviceFiles) {
                File deviceFile = (File) fileObject;
                if (TextUtils.equals(gDriveItem.name, deviceFile.getName())) {
                    hasNoMatch = false;
                    break;
                }
            }
            if (hasNoMatch) {
                deletedItems++;
                this.driveService.deleteFile(gDriveItem.id)
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ReportDeleteSuccessListener<>(this, extras))
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, new ReportDeleteFailListener(this, extras));
            }
        }
        extras.putInt("deleted", deletedItems);
        // Both upload and delete successes count toward totalCount. For example, 5 device files
        // with 2 already on Drive and 1 Drive file gone from the device gives 3 + 1.
        ReportsBackupHelper.totalCount = newItems + deletedItems;
        // doneCount starts at 0, so the first finished task shows 1 of totalCount.
        ReportsBackupHelper.doneCount = 0;
        // This is shown even when totalCount is 0, right before the completion event below.
        helper.showProgressNotification(
                this.activity,
                activity.getString(R.string.backup_files_in_progress, activity.getString(R.string.reports))
        );
        // With nothing to upload or delete, no listener will post the completion event, so it is
        // posted here.
        if (ReportsBackupHelper.totalCount == 0)
            EventBus.getDefault().post(new EventReportsBackupCompleted());
        // The stats event carries the device, gdrive, pre-existing, new and deleted counts. For 5
        // device files and 3 Drive files, 2 of which match, it sends 5, 3, 2, 3 and 1.
        FirebaseAnalytics.getInstance(activity).logEvent("report_backup_stats", extras);
        Timber.d(
                "Total Reports device: %d gdrive: %d pre-existing: %d toBeUploaded: %d toBeDeleted: %d",
                this.deviceFiles.size(),
                driveFiles.size(),
                preExistingItems,
                newItems,
                deletedItems
        );
    }
}
