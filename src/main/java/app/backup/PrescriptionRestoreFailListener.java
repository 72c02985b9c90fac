/*
 * Handles a failed prescription restore task. It logs the error, shows the restore-failed
 * notification through PrescriptionsBackupHelper using the activity reached via owner.owner, and
 * records the exception to Crashlytics. It does not advance the progress counters.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;

import timber.log.Timber;

public final class PrescriptionRestoreFailListener implements OnFailureListener {
    public final PrescriptionRestoreQuerySuccessListener owner;

    public PrescriptionRestoreFailListener(PrescriptionRestoreQuerySuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception it) {
        Timber.e(it, "Not possible to restore prescription");
        PrescriptionsBackupHelper.instance.showErrorNotification(
                owner.owner.activity,
                owner.owner.activity.getString(R.string.restore_failed)
        );
        FirebaseCrashlytics.getInstance().recordException(it);
    }
}
