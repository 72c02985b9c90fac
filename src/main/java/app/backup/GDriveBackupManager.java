/*
 * Entry point and shared notification for the Drive database jobs. backupDbInGDrive,
 * restoreDbFromGDrive and searchPreviousBackup each check the device state, then start a Drive
 * search whose result flows into the listener classes. searchDatabaseFile and uploadDbToGDrive are
 * static helpers for later steps of a backup and take the manager as an argument. The notification
 * builder and manager are static and created lazily on the first show call, so each step updates
 * the same notification under id 1164 instead of posting a new one. Errors remove the progress bar
 * and progress calls bring it back.
 */
package app.backup;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import app.util.AppUtils;
import timber.log.Timber;

public final class GDriveBackupManager {
  /**
   * Single shared instance that the listener classes use to reach the notification methods.
   */
  public static final GDriveBackupManager instance = new GDriveBackupManager();

  /**
   * Static and built lazily by ensureNotificationBuilder; it is kept for the life of the process,
   * so its title, icon and channel come from the first call.
   */
  public static NotificationCompat.Builder notificationBuilder;
  /**
   * Set from the application context on the first show call and reused afterwards.
   */
  public static NotificationManagerCompat notificationManager;

  /**
   * Locate (or create) the mHealth folder in drive, then back up the db into it
   */
  public final void backupDbInGDrive(final MainActivity activity, final DriveService gDriveService) {
    // A null activity or service is rejected through Intrinsics, which throws, so no search
    // starts.
    if (activity == null) {
      Intrinsics.checkNotNullParameter(null, "activity");
      throw null;
    }
    if (gDriveService == null) {
      Intrinsics.checkNotNullParameter(null, "gDriveService");
      throw null;
    }

    final AppUtils appUtils = AppUtils.INSTANCE;

    final String errorMsg;
    // Storage is checked before network here, the reverse of restoreDbFromGDrive; when both are
    // missing, the user sees enable_storage.
    if (!appUtils.isExternalStorageAvailable()) {
      Timber.w("backupDbInGDrive: isExternalStorageWritable in false!");
      errorMsg = activity.getString(R.string.enable_storage);
      Intrinsics.checkExpressionValueIsNotNull(errorMsg, "activity.getString(R.string.enable_storage)");
    } else if (!appUtils.isInternetAvailable(activity)) {
      Timber.w("backupDbInGDrive: isNetworkAvailable is false!");
      errorMsg = activity.getString(R.string.enable_internet);
      Intrinsics.checkExpressionValueIsNotNull(errorMsg, "activity.getString(R.string.enable_internet)");
    } else {
      // Only this path reaches Drive. A completed search goes to FolderSearchSuccessListener and a
      // failed one to BackupSearchFailureListener.
      gDriveService.findFolder("mHealth")
              .addOnSuccessListener(new FolderSearchSuccessListener<>(activity, gDriveService))
              .addOnFailureListener(new BackupSearchFailureListener(activity));

      // Returning here skips the error notification below, which only the two failed checks reach.
      return;
    }

    showBackupNotificationError(activity, errorMsg);
  }

  public final void restoreDbFromGDrive(final MainActivity activity, final DriveService gDriveService) {
    if (activity == null) {
      Intrinsics.checkNotNullParameter(null, "activity");
      throw null;
    }

    if (gDriveService == null) {
      Intrinsics.checkNotNullParameter(null, "gDriveService");
      throw null;
    }

    final AppUtils appUtils = AppUtils.INSTANCE;

    final String str;
    // Network is checked first, so with neither network nor storage the text is enable_internet.
    if (!appUtils.isInternetAvailable(activity)) {
      str = activity.getString(R.string.enable_internet);
      Intrinsics.checkExpressionValueIsNotNull(str, "activity.getString(R.string.enable_internet)");
    } else if (!appUtils.isExternalStorageAvailable()) {
      str = activity.getString(R.string.enable_storage);
      Intrinsics.checkExpressionValueIsNotNull(str, "activity.getString(R.string.enable_storage)");
    } else {
      Timber.d("Searching for existing backup data....");

      // Looks up the backed-up file by name and SQLite MIME type; RestoreSearchSuccessListener
      // decides from the returned id whether it was found.
      gDriveService.findFile("data.mdb", "application/x-sqlite3")
              .addOnSuccessListener(new RestoreSearchSuccessListener<>(activity, gDriveService))
              .addOnFailureListener(new RestoreSearchFailureListener(activity));

      return;
    }

    showBackupNotificationError(activity, str);
  }

  /**
   * Search for previous backup file and delete it
   */
  public final void searchPreviousBackup(MainActivity activity, DriveService gDriveService) {
    if (activity == null) {
      Intrinsics.checkNotNullParameter(null, "activity");
      throw null;
    }
    if (gDriveService == null) {
      Intrinsics.checkNotNullParameter(null, "gDriveService");
      throw null;
    }

    // Only connectivity is checked here, unlike backup and restore, which also check external
    // storage.
    if (!AppUtils.INSTANCE.isInternetAvailable(activity)) {
      final String str = activity.getString(R.string.enable_internet);
      Intrinsics.checkExpressionValueIsNotNull(str, "activity.getString(R.string.enable_internet)");
      showBackupNotificationError(activity, str);
      return;
    }

    Timber.d("Searching for previous backup data....");
    // Uses the same name and MIME type as the restore search; PreviousBackupSearchSuccessListener
    // deletes the file when the returned id is non-empty.
    gDriveService.findFile("data.mdb", "application/x-sqlite3")
            .addOnSuccessListener(new PreviousBackupSearchSuccessListener<>(activity, gDriveService))
            .addOnFailureListener(new PreviousBackupSearchFailureListener(activity));
  }

  /**
   * The search outcome picks the next step: a completed lookup goes to BackupExistenceListener and
   * a failed one to BackupCreateNewListener, each given the Database folder holder.
   */
  public static final void searchDatabaseFile(GDriveBackupManager manager, MainActivity activity, final DriveService gDriveService, final DriveFileHolder dbFolderFileHolder) {
    gDriveService.findFile("data.mdb", "application/x-sqlite3")
            .addOnSuccessListener(new BackupExistenceListener<>(activity, gDriveService, dbFolderFileHolder))
            .addOnFailureListener(new BackupCreateNewListener(activity, gDriveService, dbFolderFileHolder));
  }

  /**
   * Checks the network again, then the local database file, before uploading; either failed check
   * ends with the error notification and nothing is uploaded.
   */
  public static final void uploadDbToGDrive(final GDriveBackupManager manager, final MainActivity activity, final DriveService gDriveService, final String name, final DriveFileHolder dbFolderFileHolder) {

    if (!AppUtils.INSTANCE.isInternetAvailable(activity)) {
      Timber.w("uploadDbToGDrive: isNetworkAvailable is false!");
      final String msg = activity.getString(R.string.enable_internet);
      Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.string.enable_internet)");
      manager.showBackupNotificationError(activity, msg);

    } else {
      final File filesDir = activity.getFilesDir();
      Intrinsics.checkExpressionValueIsNotNull(filesDir, "activity.filesDir");

      // The database is read from a fixed path under the app's files directory, the same path that
      // RestoreSearchSuccessListener downloads into.
      final File dbFile = new File(filesDir.getPath() + "/objectbox/objectbox/data.mdb");
      if (!dbFile.exists()) {
        String msg = activity.getString(R.string.backup_fail);
        Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.string.backup_fail)");
        manager.showBackupNotificationError(activity, msg);

        Timber.e("uploadDbToGDrive failed! DB is not present in internal storage!");
        FirebaseAnalytics.getInstance(activity).logEvent("storage_db_unavailable", null);
      } else {
        String msg = activity.getString(R.string.backup_in_progress);
        Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.string.backup_in_progress)");
        // Progress is shown before the upload starts, which also brings back the bar that an
        // earlier error may have removed.
        manager.showBackupNotificationProgress(activity, msg);

        // name is passed through as given, and the local file name data.mdb is passed alongside;
        // dbFolderFileHolder.id makes the Database folder the parent.
        Task<DriveFileHolder> uploadDbTask = gDriveService
                .uploadFile(name, dbFile.getName(), dbFile,
                        "application/x-sqlite3",
                        dbFolderFileHolder.id);

        // The upload outcome goes to DbUploadSuccessListener or DbUploadFailListener.
        uploadDbTask
                .addOnSuccessListener(new DbUploadSuccessListener<DriveFileHolder>(activity))
                .addOnFailureListener(new DbUploadFailListener(activity));
      }
    }
  }


  /**
   * Builds the builder only once. Later calls keep the first builder, and their `text` argument is
   * not used here; the show methods set the text themselves.
   */
  public final void ensureNotificationBuilder(MainActivity context, String text) {
    NotificationCompat.Builder builder;

    if (notificationBuilder == null) {
      // On Android 8 and later, the notification only appears if a channel with this id has been
      // created.
      builder = new NotificationCompat.Builder(context.getApplicationContext(), "mHealth notification channel");
      builder.setContentTitle(context.getString(R.string.app_name));
      builder.setContentText(text);
      builder.setSmallIcon(R.drawable.icon_notification);
      builder.setPriority(NotificationCompat.PRIORITY_LOW);
      // Starts with a determinate bar at 0 of 1, which the show methods later set again.
      builder.setProgress(1, 0, false);
      // Auto-cancel removes the notification when the user taps it, and only-alert-once keeps
      // later updates under the same id from alerting again.
      builder.setAutoCancel(true);
      builder.setOnlyAlertOnce(true);
      Intrinsics.checkExpressionValueIsNotNull(builder, "NotificationCompat.Build\u2026  .setOnlyAlertOnce(true)");
      notificationBuilder = builder;
    }

  }

  /**
   * Turns the shared notification into an error by replacing the text and removing the bar with
   * setProgress(0, 0, false). For example, after a "backup in progress" notification, a failure
   * posts under the same id 1164, so the user sees one notification change to the error text.
   */
  public final void showBackupNotificationError(MainActivity activity, String text) {
    Timber.v("showBackupNotificationError");

    // Created lazily by whichever show method runs first.
    if (notificationManager == null) {
      NotificationManagerCompat newManager = NotificationManagerCompat.from(activity.getApplicationContext());
      Intrinsics.checkExpressionValueIsNotNull(newManager, "this");

      notificationManager = newManager;
    }
    // On the first call the builder gets this text; on later calls the text is set just below.
    ensureNotificationBuilder(activity, text);

    NotificationCompat.Builder builder = notificationBuilder;
    if (builder != null) {
      builder.setContentText(text);
      builder.setProgress(0, 0, false);
      FirebaseAnalytics.getInstance(activity).logEvent("error_notif_builder_initialized", null);
      NotificationManagerCompat manager = notificationManager;
      if (manager != null) {
        builder = notificationBuilder;
        if (builder != null) {
          // The fixed id 1164 makes each post replace the previous backup notification.
          manager.notify(1164, builder.build());
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("notificationBuilder");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("notificationBuilder");
      throw null;
    }
  }

  /**
   * Posts the same notification with new text and the bar at 0 of 1; unlike the error method, it
   * logs no analytics event.
   */
  public final void showBackupNotificationProgress(MainActivity activity, String text) {
    Timber.v("showBackupNotificationProgress");
    if (notificationManager == null) {
      NotificationManagerCompat newManager = NotificationManagerCompat.from(activity.getApplicationContext());
      Intrinsics.checkExpressionValueIsNotNull(newManager, "this");

      notificationManager = newManager;
    }
    ensureNotificationBuilder(activity, text);

    NotificationManagerCompat manager = notificationManager;
    if (manager != null) {
      NotificationCompat.Builder builder = notificationBuilder;
      if (builder != null) {
        builder.setContentText(text);
        // Brings back the bar at 0 of 1 that an error removed.
        builder.setProgress(1, 0, false);
        manager.notify(1164, builder.build());
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("notificationBuilder");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
      throw null;
    }
  }
}
