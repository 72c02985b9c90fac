/*
 * Deletes the previous backup once searchPreviousBackup has looked it up. A non-empty id on the
 * returned holder means the file exists, so the progress notification is shown and the file is
 * deleted by id. The delete outcome goes to BackupDeletedListener or DbDeleteFailureListener, and
 * both read this listener's activity. An empty id is not a failed search; it shows
 * backup_unavailable as an error and logs an analytics event.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class PreviousBackupSearchSuccessListener<TResult> implements OnSuccessListener<DriveFileHolder> {
  /**
   * Read by BackupDeletedListener and DbDeleteFailureListener for notifications, the stored
   * last-backup time and analytics.
   */
  public final MainActivity activity;
  public final DriveService driveService;

  public PreviousBackupSearchSuccessListener(MainActivity activity, DriveService driveService) {
    this.activity = activity;
    this.driveService = driveService;
  }

  @Override
  public final void onSuccess(DriveFileHolder driveFileHolder) {
    final GDriveBackupManager manager = GDriveBackupManager.instance;

    //noinspection ConstantConditions
    Timber.d("id %s insertDate %s lastEditDate %s", driveFileHolder.id,
            driveFileHolder.createdTime.toStringRfc3339(), driveFileHolder.modifiedTime.toStringRfc3339());

    // For example, a holder with id "" or null means no backup exists and takes the else branch.
    if (!TextUtils.isEmpty(driveFileHolder.id)) {
      Timber.d("Previous backed-up db present; deleting it...");

      final MainActivity activity = this.activity;
      final String msg = activity.getString(R.string.delete_files_in_progress,
              activity.getString(R.string.database));
      Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.str…tring(R.string.database))");
      // Shown before the delete starts; on failure, DbDeleteFailureListener replaces it with
      // delete_failed in the same notification.
      manager.showBackupNotificationProgress(activity, msg);

      final Task<Void> deleteDbFileTask;
      deleteDbFileTask = this.driveService.deleteFile(driveFileHolder.id);
      deleteDbFileTask
              .addOnSuccessListener(new BackupDeletedListener<>(this))
              .addOnFailureListener(new DbDeleteFailureListener(this));

    } else {
      final String msgDeleteUnavailable = this.activity.getString(R.string.backup_unavailable);
      Intrinsics.checkExpressionValueIsNotNull(msgDeleteUnavailable, "activity.getString(R.string.backup_unavailable)");
      manager.showBackupNotificationError(activity, msgDeleteUnavailable);

      Timber.d("Previous backed-up db NOT present; nothing to delete");
      FirebaseAnalytics.getInstance(this.activity).logEvent("backup_delete_unavailable", null);
    }
  }
}
