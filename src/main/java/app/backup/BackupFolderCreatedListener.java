/*
 * Continues a backup once the top-level mHealth folder has been created in Drive. A non-empty id
 * on the returned holder means creation worked, and a Database subfolder is then created under
 * that id; its result goes to DbCreateListener, and a failure goes to DbCreateFailCrashListener.
 * An empty id ends the backup with the shared error notification from GDriveBackupManager. The
 * activity and DriveService come from the FolderSearchSuccessListener that built this listener.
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

public final class BackupFolderCreatedListener<TResult> implements OnSuccessListener<DriveFileHolder> {
  public final FolderSearchSuccessListener searchListener;

  public BackupFolderCreatedListener(FolderSearchSuccessListener searchListener) {
    this.searchListener = searchListener;
  }

  @Override
  public final void onSuccess(DriveFileHolder driveFileHolder) {
    //noinspection ConstantConditions
    Timber.d("id %s insertDate %s lastEditDate %s", driveFileHolder.id,
            driveFileHolder.createdTime.toStringRfc3339(), driveFileHolder.modifiedTime.toStringRfc3339());

    // Valid folderId indicates the folder is created
    if (!TextUtils.isEmpty(driveFileHolder.id)) {
      Timber.d("%s is created! next creating %s .......", "mHealth",
              "Database");

      FirebaseAnalytics.getInstance(searchListener.activity)
              .logEvent("app_folder_create_success", null);

      // The new folder's id is the parent here, so Database is created inside mHealth rather than
      // at the Drive root.
      Task<DriveFileHolder> createDbFolderTask = searchListener
              .driveService.createFolder("Database", driveFileHolder.id);

      createDbFolderTask
              .addOnSuccessListener(new DbCreateListener<DriveFileHolder>(this))
              .addOnFailureListener(new DbCreateFailCrashListener(this));
    } else {
      // This goes through the single notification of GDriveBackupManager, so the error text
      // replaces whatever backup text was shown there.
      final GDriveBackupManager manager = GDriveBackupManager.instance;
      final MainActivity activity = searchListener.activity;
      final String msg = activity.getString(R.string.backup_fail);
      Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.string.backup_fail)");
      manager.showBackupNotificationError(activity, msg);

      Timber.e("Not possible to create %s. Terminating db backup process",
              "mHealth");

      FirebaseAnalytics.getInstance(searchListener.activity).logEvent("app_folder_create_fail", null);
    }
  }
}
