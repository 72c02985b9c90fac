/*
 * Handles a failed Drive task that was meant to create the database folder, when a
 * BackupFolderCreatedListener started that task. It shows the backup-failed notification, records
 * the exception to Crashlytics, logs it and sends db_folder_create_fail, then goes no further, so
 * the backup stops here.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;

import timber.log.Timber;

public final class DbCreateFailCrashListener implements OnFailureListener {
    /**
     * Gives access to the activity through its searchListener, which is used for the notification,
     * the string lookup and analytics.
     */
    public final BackupFolderCreatedListener step;

    public DbCreateFailCrashListener(BackupFolderCreatedListener step) {
        this.step = step;
    }

    @Override
    public final void onFailure(Exception it) {
        GDriveBackupManager.instance.showBackupNotificationError(step.searchListener.activity,
                step.searchListener.activity.getString(R.string.backup_fail));
        FirebaseCrashlytics.getInstance().recordException(it);
        Timber.e(it, "Not possible to create %s. Terminating db backup process", "Database");
        FirebaseAnalytics.getInstance(step.searchListener.activity)
                .logEvent("db_folder_create_fail", null);
    }
}
