/*
 * Makes the same decision as DbCreateListener, for a create task started by
 * DbSearchSuccessListener. If the create result has a null or empty id, the backup stops with a
 * failure notification, an error log and db_folder_create_fail. If it has a real id, it sends
 * db_folder_create_success and continues with GDriveBackupManager.searchDatabaseFile, using the
 * owner's state activity and Drive service.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.evvevan.R;

import timber.log.Timber;

public final class DbCreateSuccessListener<TResult> implements OnSuccessListener {
    public final DbSearchSuccessListener owner;

    public DbCreateSuccessListener(DbSearchSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object dbFolderObject) {
        // The task result is cast without a check, so any other result type throws
        // ClassCastException.
        DriveFileHolder dbFolderHolder = (DriveFileHolder) dbFolderObject;
        GDriveBackupManager backupManager = GDriveBackupManager.instance;
        if (TextUtils.isEmpty(dbFolderHolder.id)) {
            backupManager.showBackupNotificationError(owner.state.activity,
                    owner.state.activity.getString(R.string.backup_fail));
            Timber.e("Not possible to create %s. Terminating db backup process", "Database");
            FirebaseAnalytics.getInstance(owner.state.activity).logEvent("db_folder_create_fail", null);
        } else {
            Timber.d("%s is created! next searching for previous backed-up db.....", "Database");
            FirebaseAnalytics.getInstance(owner.state.activity).logEvent("db_folder_create_success", null);
            GDriveBackupManager.searchDatabaseFile(backupManager, owner.state.activity,
                    owner.state.driveService, dbFolderHolder);
        }
    }
}
