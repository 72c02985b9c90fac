/*
 * Handles a failed report upload to Drive. It logs the message, shows the backup-fail text through
 * ReportsBackupHelper's error notification rather than GDriveBackupManager's, records the
 * exception in Crashlytics and counts an analytics event.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class ReportUploadFailureListener implements OnFailureListener {
  public final MainActivity activity;

  public ReportUploadFailureListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Exception e) {
    // A null exception throws through Intrinsics before anything is logged.
    if (e == null) {
      Intrinsics.checkNotNullParameter(null, "e");
      throw null;
    } else {
      Timber.e("Report upload to GDrive failed: %s", e.getMessage());

      final ReportsBackupHelper manager = ReportsBackupHelper.instance;
      final MainActivity activity = this.activity;
      final String msg = activity.getString(R.string.backup_fail);
      Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.string.backup_fail)");
      // Nothing here retries the upload or changes a progress count.
      manager.showErrorNotification(activity, msg);

      FirebaseCrashlytics.getInstance().recordException(e);

      FirebaseAnalytics.getInstance(this.activity).logEvent("upload_report_fail", null);
    }
  }
}
