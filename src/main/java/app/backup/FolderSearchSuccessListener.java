/*
 * Second step of a backup, run when the search for the top-level mHealth folder returns. A holder
 * with a non-empty id means the folder exists, so the Database subfolder is searched next and
 * DbSearchSuccessListener receives the result. An empty id makes it create mHealth at the Drive
 * root and hand the result to BackupFolderCreatedListener. Each failure branch is an inline
 * listener that shows the backup-fail notification through GDriveBackupManager and logs an
 * analytics event. The activity and driveService fields are read later by the listeners it
 * creates.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class FolderSearchSuccessListener<TResult> implements OnSuccessListener<DriveFileHolder> {
  /**
   * Read by BackupFolderCreatedListener to show notifications and log events.
   */
  public final MainActivity activity;
  /**
   * Shared with BackupFolderCreatedListener, which creates the Database subfolder through it.
   */
  public final DriveService driveService;

  public FolderSearchSuccessListener(MainActivity activity, DriveService driveService) {
    this.activity = activity;
    this.driveService = driveService;
  }

  @Override
  public final void onSuccess(DriveFileHolder driveFileHolder) {
    Timber.d("searching for  %s .......", "mHealth");

    //noinspection ConstantConditions
    Timber.d("id %s insertDate %s lastEditDate %s", driveFileHolder.id,
            driveFileHolder.createdTime.toStringRfc3339(), driveFileHolder.modifiedTime.toStringRfc3339());

    // The search reports absence through an empty or null id rather than a failed task, so both
    // outcomes arrive here; for example, id "" takes the create branch.
    if (!TextUtils.isEmpty(driveFileHolder.id)) {
      Timber.d("%s is present", "mHealth");

      FirebaseAnalytics.getInstance(activity).logEvent("app_folder_search_success", null);

      // Only the name Database is searched here; the mHealth holder is handed to
      // DbSearchSuccessListener along with this listener.
      driveService.findFolder("Database")
              .addOnSuccessListener(new DbSearchSuccessListener<>(this, driveFileHolder))
              .addOnFailureListener(new OnFailureListener() {
                public final void onFailure(Exception e) {
                  // A null exception throws through Intrinsics; any other failure ends the backup
                  // with an error notification and a Crashlytics record.
                  if (e == null) {
                    Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                  } else {
                    GDriveBackupManager manager;
                    MainActivity activity;
                    String errorMsg;
                    manager = GDriveBackupManager.instance;
                    activity = FolderSearchSuccessListener.this.activity;
                    errorMsg = activity.getString(R.string.backup_fail);
                    Intrinsics.checkExpressionValueIsNotNull(errorMsg, "activity.getString(R.string.backup_fail)");
                    manager.showBackupNotificationError(activity, errorMsg);

                    FirebaseCrashlytics.getInstance().recordException(e);

                    Timber.d(e, "Not possible to search %s. Terminating db backup process: %s",
                            "mHealth", e.getMessage());

                    FirebaseAnalytics.getInstance(FolderSearchSuccessListener.this.activity)
                            .logEvent("app_folder_search_fail", null);
                  }
                }
              });
    } else {
      // folder is not found. create a new one
      Timber.w("%s not present in GDrive. creating...",
              "mHealth");

      FirebaseAnalytics.getInstance(activity).logEvent("app_folder_unavailable", null);

      // root is passed as the parent, so the new mHealth folder is created at the top level of
      // Drive.
      driveService.createFolder("mHealth", "root")
              .addOnSuccessListener(new BackupFolderCreatedListener<>(this))
              .addOnFailureListener(new OnFailureListener() {
                // Unlike the search failure above, a create failure is only logged and counted in
                // analytics; it is not sent to Crashlytics.
                public final void onFailure(Exception e) {
                  if (e == null) {
                    Intrinsics.checkNotNullParameter(null, "e");
                    throw null;
                  } else {
                    GDriveBackupManager manager = GDriveBackupManager.instance;
                    MainActivity activity = FolderSearchSuccessListener.this.activity;
                    String msg = activity.getString(R.string.backup_fail);
                    Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.string.backup_fail)");
                    manager.showBackupNotificationError(activity, msg);

                    Timber.w("Not possible to create %s. Terminating db backup process",
                            "mHealth");

                    FirebaseAnalytics.getInstance(FolderSearchSuccessListener.this.activity)
                            .logEvent("app_folder_create_fail", null);
                  }
                }
              });
    }
  }
}
