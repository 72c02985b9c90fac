/*
 * Decides from the Drive lookup result whether the next database upload overwrites the earlier
 * backup or creates a new file. A non-empty id is passed to GDriveBackupManager.uploadDbToGDrive
 * so that file is replaced. An empty or null id leads to the same call with an empty id, which is
 * the create-new path. Each branch records its own analytics event.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class BackupExistenceListener<TResult> implements OnSuccessListener<DriveFileHolder> {
    public final MainActivity activity;
    public final DriveFileHolder folder;
    public final DriveService driveService;

    @Override
    public final void onSuccess(final DriveFileHolder driveFileHolder) {
        final GDriveBackupManager instance = GDriveBackupManager.instance;
        // createdTime and modifiedTime are read before the id is checked, so the holder must carry
        // them even when no earlier backup exists.
        Timber.d("id %s insertDate %s lastEditDate %s", driveFileHolder.id, driveFileHolder.createdTime.toStringRfc3339(), driveFileHolder.modifiedTime.toStringRfc3339());
        if (!TextUtils.isEmpty(driveFileHolder.id)) {
            Timber.d("Previous backed-up db present; overwriting it...");
            FirebaseAnalytics.getInstance(this.activity).logEvent("backup_upload_exists", null);
            GDriveBackupManager.uploadDbToGDrive(instance, this.activity, this.driveService, driveFileHolder.id, this.folder);
        }
        else {
            Timber.d("Previous backed-up db NOT present; creating new one...");
            FirebaseAnalytics.getInstance(this.activity).logEvent("backup_upload_unavailable", null);
            GDriveBackupManager.uploadDbToGDrive(instance, this.activity, this.driveService, "", this.folder);
        }
    }

    public BackupExistenceListener(final MainActivity activity, final DriveService driveService, final DriveFileHolder folder) {
        this.activity = activity;
        this.driveService = driveService;
        this.folder = folder;
    }
}
