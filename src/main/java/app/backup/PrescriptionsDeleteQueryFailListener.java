/*
 * Handles a failure of the Drive search that deleteBackup starts for the Prescriptions folder; the
 * delete chain stops here and no delete call is made.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class PrescriptionsDeleteQueryFailListener implements OnFailureListener {
    /**
     * Serves both as the context for strings and as the target of the error notification.
     */
    public final MainActivity activity;

    public PrescriptionsDeleteQueryFailListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The failure is logged and recorded, and the shared notification shows the backup-failure
     * text. Nothing is retried.
     */
    @Override
    public final void onFailure(Exception it) {
        Timber.e(it, "Not possible to query prescriptions on GDrive. Terminating prescription delete process");
        FirebaseCrashlytics.getInstance().recordException(it);
        PrescriptionsBackupHelper.instance.showErrorNotification(activity, activity.getString(R.string.backup_fail));
    }
}
