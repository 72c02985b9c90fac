/*
 * Handles a failed Drive lookup for an earlier database backup by treating the backup as absent.
 * It logs the error, records the "backup_upload_unavailable" event, then starts a fresh upload
 * through GDriveBackupManager with an empty file id. That is the same call BackupExistenceListener
 * makes when its lookup returns no id.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.evvevan.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class BackupCreateNewListener implements OnFailureListener {
    public final MainActivity activity;
    public final DriveFileHolder folder;
    public final DriveService driveService;

    @Override
    public final void onFailure(final Exception ex) {
        // A null exception ends in a thrown exception before any logging or upload.
        if (ex == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        Timber.d(ex, "Previous backed-up db NOT present; creating new one...");
        FirebaseAnalytics.getInstance(this.activity).logEvent("backup_upload_unavailable", null);
        GDriveBackupManager.uploadDbToGDrive(GDriveBackupManager.instance, this.activity, this.driveService, "", this.folder);
    }

    public BackupCreateNewListener(final MainActivity activity, final DriveService driveService, final DriveFileHolder folder) {
        this.activity = activity;
        this.driveService = driveService;
        this.folder = folder;
    }
}
