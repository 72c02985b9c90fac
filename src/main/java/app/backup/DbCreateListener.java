/*
 * Receives the result of a database-folder create task started through a
 * BackupFolderCreatedListener and decides whether the backup goes on. A null or empty folder id
 * counts as failure: it notifies, sends db_folder_create_fail and logs an error. Otherwise it
 * sends db_folder_create_success and passes the new folder to
 * GDriveBackupManager.searchDatabaseFile, together with the step's activity and Drive service.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.evvevan.R;

import timber.log.Timber;

public final class DbCreateListener<TResult> implements OnSuccessListener {
    public final BackupFolderCreatedListener step;

    public DbCreateListener(BackupFolderCreatedListener step) {
        this.step = step;
    }

    @Override
    public void onSuccess(Object dbFolderObject) {
        // The task result is cast without a check, so a result of any other type throws
        // ClassCastException here.
        DriveFileHolder dbFolderHolder = (DriveFileHolder) dbFolderObject;
        GDriveBackupManager backupManager = GDriveBackupManager.instance;
        if (TextUtils.isEmpty(dbFolderHolder.id)) {
            backupManager.showBackupNotificationError(step.searchListener.activity,
                    step.searchListener.activity.getString(R.string.backup_fail));
            FirebaseAnalytics.getInstance(step.searchListener.activity)
                    .logEvent("db_folder_create_fail", null);
            Timber.e("Not possible to create %s. Terminating db backup process", "Database");
        } else {
            Timber.d("%s is created! next searching for previous backed-up db.....", "Database");
            FirebaseAnalytics.getInstance(step.searchListener.activity)
                    .logEvent("db_folder_create_success", null);
            // The holder passed on is the newly created folder returned by the task.
            GDriveBackupManager.searchDatabaseFile(backupManager, step.searchListener.activity,
                    step.searchListener.driveService, dbFolderHolder);
        }
    }
}
