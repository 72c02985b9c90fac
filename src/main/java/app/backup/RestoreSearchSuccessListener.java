/*
 * Second step of a restore, run when the search for data.mdb started by restoreDbFromGDrive
 * returns. A non-empty id means a backup exists: it logs an event, shows restore progress and
 * downloads the Drive file by id into the local database path. The result goes to
 * RestoreSuccessListener or RestoreFailListener, which receive this listener and read its fields.
 * An empty id shows backup_unavailable as an error.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class RestoreSearchSuccessListener<TResult> implements OnSuccessListener<DriveFileHolder> {
  public final MainActivity activity;
  public final DriveService driveService;

  public RestoreSearchSuccessListener(MainActivity activity, DriveService driveService) {
    this.activity = activity;
    this.driveService = driveService;
  }

  @Override
  public final void onSuccess(DriveFileHolder driveFileHolder) {
    final GDriveBackupManager manager = GDriveBackupManager.instance;

    //noinspection ConstantConditions
    Timber.d("id %s insertDate %s lastEditDate %s", driveFileHolder.id,
            driveFileHolder.createdTime.toStringRfc3339(), driveFileHolder.modifiedTime.toStringRfc3339());

    // For example, id "" or null takes the else branch.
    if (!TextUtils.isEmpty(driveFileHolder.id)) {
      Timber.d("Previous backed up db present; downloading it...");
      String msg;

      FirebaseAnalytics.getInstance(this.activity).logEvent("backup_restore_exists", null);

      final MainActivity activity = this.activity;
      msg = activity.getString(R.string.restore_files_in_progress,
              activity.getString(R.string.database));

      Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.str…tring(R.string.database))");
      // This progress text replaces whatever the shared notification showed before, in the same
      // notification.
      manager.showBackupNotificationProgress(activity, msg);

      final File filesDir = this.activity.getFilesDir();
      Intrinsics.checkExpressionValueIsNotNull(filesDir, "activity.filesDir");

      // The target is the same files-dir path that uploadDbToGDrive reads, so a restored file sits
      // where a later backup will look for it.
      final File localDbFile = new File(filesDir.getPath() + "/objectbox/objectbox/data.mdb");
      final Task<Void> downloadDbTask = this.driveService.downloadFile(localDbFile, driveFileHolder.id);

      // The download outcome goes to RestoreSuccessListener or RestoreFailListener.
      downloadDbTask.addOnSuccessListener(new RestoreSuccessListener<>(this))
              .addOnFailureListener(new RestoreFailListener(this));

    } else {
      Timber.d("Previous backed-up db NOT present; nothing to restore from");

      final MainActivity activity = this.activity;
      String msg = activity.getString(R.string.backup_unavailable);
      Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.string.backup_unavailable)");
      // Here the search succeeded but found nothing, so the text is backup_unavailable rather than
      // restore_failed, which RestoreSearchFailureListener uses for a failed search.
      manager.showBackupNotificationError(activity, msg);

      FirebaseAnalytics.getInstance(this.activity).logEvent("backup_restore_unavailable", null);
    }
  }
}
