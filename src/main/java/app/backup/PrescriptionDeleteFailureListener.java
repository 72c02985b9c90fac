package app.backup;

import android.os.Bundle;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

/**
 * Failure of a prescription delete during sync. It reports through PrescriptionsBackupHelper and not the
 * GDriveBackupManager notification.
 */
public final class PrescriptionDeleteFailureListener implements OnFailureListener {
  public final PrescriptionSyncListener syncListener;
  public final Bundle extras;

  public PrescriptionDeleteFailureListener(PrescriptionSyncListener syncListener, Bundle extras) {
    this.syncListener = syncListener;
    this.extras = extras;
  }

  /**
   * A failure does not advance PrescriptionsBackupHelper.progress, so the success count for this run can
   * no longer reach progressMax.
   */
  @Override
  public final void onFailure(Exception it) {
    if (it == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    } else {
      final PrescriptionsBackupHelper notifier = PrescriptionsBackupHelper.instance;
      final MainActivity activity = this.syncListener.activity;
      final String msg = activity.getString(R.string.backup_fail);
      Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.string.backup_fail)");
      notifier.showErrorNotification(activity, msg);

      // The same extras bundle is passed on, so success and error events carry matching
      // parameters.
      FirebaseAnalytics.getInstance(this.syncListener.activity)
              .logEvent("prescription_backup_error", this.extras);

      Timber.w("Prescription delete from GDrive failed");
    }
  }
}
