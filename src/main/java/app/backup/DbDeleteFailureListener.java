/*
 * Reacts to a failed delete of the previously backed-up database file, which
 * PreviousBackupSearchSuccessListener starts, and uses that listener's activity. It shows the
 * delete_failed text in the shared backup notification and logs an analytics event.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class DbDeleteFailureListener implements OnFailureListener {
  public final PreviousBackupSearchSuccessListener owner;

  public DbDeleteFailureListener(PreviousBackupSearchSuccessListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onFailure(Exception it) {
    String msg;
    // A null exception throws through Intrinsics before any notification is shown.
    if (it == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    } else {
      Timber.w("Delete db failure!");

      final GDriveBackupManager manager = GDriveBackupManager.instance;
      final MainActivity activity = this.owner.activity;
      msg = activity.getString(R.string.delete_failed);
      Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.string.delete_failed)");
      // The stored last-backup time is left as it is here, unlike the success path in
      // BackupDeletedListener, which resets it to 0.
      manager.showBackupNotificationError(activity, msg);

      FirebaseAnalytics.getInstance(this.owner.activity).logEvent("backup_delete_fail", null);
    }
  }
}
