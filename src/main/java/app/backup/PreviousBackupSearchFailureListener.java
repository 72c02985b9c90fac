/*
 * Handles a failed lookup of the previously backed-up database file, which searchPreviousBackup
 * starts before deleting it. It reports delete_failed through the shared GDriveBackupManager
 * notification, because the delete can no longer happen. It then logs the exception, records it in
 * Crashlytics and counts the same backup_delete_fail event that a failed delete uses.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class PreviousBackupSearchFailureListener implements OnFailureListener {
  public final MainActivity activity;

  public PreviousBackupSearchFailureListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Exception it) {
    // A null exception throws through Intrinsics and nothing is shown.
    if (it == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    } else {
      final GDriveBackupManager manager = GDriveBackupManager.instance;
      final MainActivity activity = this.activity;
      final String msg = activity.getString(R.string.delete_failed);
      Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.string.delete_failed)");
      manager.showBackupNotificationError(activity, msg);

      Timber.w(it, "onFailure: search for the previous backed-up db failed");
      FirebaseCrashlytics.getInstance().recordException(it);
      FirebaseAnalytics.getInstance(this.activity).logEvent("backup_delete_fail", null);
    }
  }
}
