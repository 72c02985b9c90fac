/*
 * Handles a failed lookup of the backed-up database during a restore. It shows restore_failed in
 * the shared GDriveBackupManager notification and counts the same backup_restore_unavailable event
 * that RestoreSearchSuccessListener logs when the search returns no id, so analytics do not tell
 * the two cases apart.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class RestoreSearchFailureListener implements OnFailureListener {
  public final MainActivity activity;

  public RestoreSearchFailureListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Exception it) {
    // A null exception throws through Intrinsics before the notification.
    if (it == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    } else {
      final GDriveBackupManager manager = GDriveBackupManager.instance;
      final MainActivity activity = this.activity;
      final String msg = activity.getString(R.string.restore_failed);
      Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.string.restore_failed)");
      manager.showBackupNotificationError(activity, msg);

      Timber.w("onFailure: Previous backed-up db NOT present; nothing to restore from");
      FirebaseAnalytics.getInstance(this.activity).logEvent("backup_restore_unavailable", null);
    }
  }
}
