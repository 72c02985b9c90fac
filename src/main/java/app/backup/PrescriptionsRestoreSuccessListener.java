/*
 * Adds one to the shared restore progress for each successful download, then shows either the
 * final success notification or a progress update. Strings, analytics and notifications use the
 * activity reached through owner.owner. The files list only supplies the total in the debug log.
 */
package app.backup;

import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.evvevan.R;

import timber.log.Timber;

/**
 * Runs once for each finished prescription download and counts progress on the shared notifier.
 * PrescriptionRestoreQuerySuccessListener resets those counters before any download starts.
 */
public final class PrescriptionsRestoreSuccessListener<TResult> implements OnSuccessListener {
    public final List files;
    public final PrescriptionRestoreQuerySuccessListener owner;

    public PrescriptionsRestoreSuccessListener(PrescriptionRestoreQuerySuccessListener owner, List files) {
        this.owner = owner;
        this.files = files;
    }

    @Override
    public void onSuccess(Object result) {
        PrescriptionsBackupHelper notifier = PrescriptionsBackupHelper.instance;
        // The count goes up before the comparison, so the download that brings progress to
        // progressMax is the one that reports success. For example, with progressMax 3 the calls
        // see 1, 2 and 3, and only the third notifies success.
        notifier.progress = notifier.progress + 1;
        Timber.d("%d out of %d prescriptions restoration successful", notifier.progress, files.size());
        if (notifier.progress == notifier.progressMax) {
            Bundle bundle = new Bundle();
            // Total holds the final progress count, which at this point equals progressMax.
            bundle.putInt("Total", notifier.progress);
            FirebaseAnalytics.getInstance(owner.owner.activity)
                    .logEvent("prescription_restore_success", bundle);
            notifier.showSuccessNotification(owner.owner.activity, owner.owner.activity.getString(R.string.restore_success));
        } else {
            // The message fills restore_files_update with the count so far, the maximum and the
            // prescriptions label; the second of three downloads gives 2 and 3.
            String msg = owner.owner.activity.getString(R.string.restore_files_update,
                    notifier.progress, notifier.progressMax, owner.owner.activity.getString(R.string.prescriptions_small));
            PrescriptionsBackupHelper.updateProgressNotification(notifier, owner.owner.activity, msg);
        }
    }
}
