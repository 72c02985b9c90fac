/*
 * Handles a failed file-listing task started by PrescriptionsRestoreListener: it logs the
 * exception, records it in Crashlytics and replaces the shared restore notification with the
 * restore-failed text.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;

import timber.log.Timber;

/**
 * Ends the prescription restore when listing the files in the Drive folder fails. The notification
 * switches to an indeterminate failure message.
 */
public final class PrescriptionRestoreQueryFailureListener implements OnFailureListener {
    /**
     * The restore listener that registered this one; only its activity is read, for the failure
     * string and the notification.
     */
    public final PrescriptionsRestoreListener owner;

    public PrescriptionRestoreQueryFailureListener(PrescriptionsRestoreListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception it) {
        Timber.e(it, "Not possible to query prescriptions. Terminating prescription restore process");
        FirebaseCrashlytics.getInstance().recordException(it);
        PrescriptionsBackupHelper.instance.showErrorNotification(
                owner.activity,
                owner.activity.getString(R.string.restore_failed)
        );
    }
}
