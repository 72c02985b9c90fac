/*
 * Runs when one prescription delete from Drive succeeds during a prescription sync. It increments
 * the static progress counter on PrescriptionsBackupHelper and compares it with progressMax. When
 * they are equal, it posts the success notification and an analytics event carrying the extras
 * bundle; otherwise it updates the progress notification with the counts. Correct results depend
 * on progressMax being set, and progress starting from its base value, before the deletes begin.
 */
package app.backup;

import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

/**
 * Counts one finished prescription delete against the shared PrescriptionsBackupHelper counters. It
 * shows final success only when the count reaches the total.
 */
public final class PrescriptionDeleteSuccessListener<TResult> implements OnSuccessListener<Void> {
  public final PrescriptionSyncListener syncListener;
  public final Bundle extras;

  public PrescriptionDeleteSuccessListener(PrescriptionSyncListener syncListener, Bundle extras) {
    this.syncListener = syncListener;
    this.extras = extras;
  }

  @Override
  public final void onSuccess(Void aVoid) {
    // The log shows the counts before this success is added.
    Timber.d("Prescription delete from GDrive succeeded. " +
            "totalTasksToBeCompleted %d totalTasksCompletedSoFar %d",
            PrescriptionsBackupHelper.progressMax, PrescriptionsBackupHelper.progress);

    // The counter is incremented before the comparison, so the last of N deletes sees progress
    // equal to N.
    ++PrescriptionsBackupHelper.progress;

    final PrescriptionsBackupHelper notifier = PrescriptionsBackupHelper.instance;
    int total = PrescriptionsBackupHelper.progressMax;
    int completed = PrescriptionsBackupHelper.progress;
    // For example, with progressMax 3 the first two successes show 1 of 3 and 2 of 3, and the
    // third shows the success text.
    if (total == completed) {
      MainActivity activity;
      String msg;
      activity = this.syncListener.activity;
      // The success text names the database string, not the prescriptions string used in the
      // progress text.
      msg = activity.getString(R.string.backup_files_success,
              this.syncListener.activity.getString(R.string.database));
      Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.str…tring(R.string.database))");
      notifier.showSuccessNotification(activity, msg);

      FirebaseAnalytics.getInstance(this.syncListener.activity)
              .logEvent("prescription_backup_successs", this.extras);

    } else {
      MainActivity activity;
      String msg;
      activity = this.syncListener.activity;
      // Formats the count after this success, the total and the prescriptions label into
      // backup_files_update.
      msg = activity.getString(R.string.backup_files_update,
              completed, PrescriptionsBackupHelper.progressMax,
              this.syncListener.activity.getString(R.string.prescriptions_small));
      Intrinsics.checkExpressionValueIsNotNull(msg, "activity.getString(R.str…ing.prescriptions_small))");
      PrescriptionsBackupHelper.updateProgressNotification(notifier, activity, msg);
    }
  }
}
