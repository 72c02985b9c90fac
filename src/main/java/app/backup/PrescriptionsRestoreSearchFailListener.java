/*
 * First failure point of the prescription restore chain, registered on the Drive search for the
 * Prescriptions folder; once it fires, no listing or download starts.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

/**
 * Ends the prescription restore when searching for the Prescriptions folder on Drive fails. The
 * notification switches to an indeterminate failure message and the exception goes to Crashlytics.
 */
public final class PrescriptionsRestoreSearchFailListener implements OnFailureListener {
    /**
     * Supplies the context for the failure text and the notification.
     */
    public final MainActivity activity;

    public PrescriptionsRestoreSearchFailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception it) {
        PrescriptionsBackupHelper.instance.showErrorNotification(
                this.activity,
                this.activity.getString(R.string.restore_failed)
        );
        // The throwable goes to Timber as well as to Crashlytics, so the stack trace also appears
        // in the local log.
        Timber.e(it, "Not possible to search Prescriptions folder on GDrive. Terminating prescription restore process");
        FirebaseCrashlytics.getInstance().recordException(it);
    }
}
