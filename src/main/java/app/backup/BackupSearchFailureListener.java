/*
 * Handles a failed search for the mHealth folder, which is the first Drive call of a backup. It
 * shows the backup-fail text through the shared GDriveBackupManager notification, records the
 * exception in Crashlytics, logs it and sends an analytics event.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class BackupSearchFailureListener implements OnFailureListener {
  public final MainActivity activity;

  public BackupSearchFailureListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Exception it) {
    // A null exception is rejected through Intrinsics and the call ends by throwing, so no
    // notification is shown.
    if (it == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    } else {
      final GDriveBackupManager manager = GDriveBackupManager.instance;
      final MainActivity activity = this.activity;
      final String errorMsg = activity.getString(R.string.backup_fail);
      Intrinsics.checkExpressionValueIsNotNull(errorMsg, "activity.getString(R.string.backup_fail)");
      manager.showBackupNotificationError(activity, errorMsg);

      // After this the backup stops; nothing here retries the search.
      FirebaseCrashlytics.getInstance().recordException(it);

      Timber.d(it, "Not possible to search %s. Terminating db backup process: %s",
              "mHealth", it.getMessage());

      FirebaseAnalytics.getInstance(this.activity).logEvent("app_folder_search_fail", null);
    }
  }
}
