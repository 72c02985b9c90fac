/*
 * Last step of a prescription delete that actually removed the Drive folder, reached from
 * PrescriptionsDeleteQueryListener. When the caller asked for notifications, the shared
 * notification id shows the delete-success text, which replaces the in-progress message set by
 * deleteBackup.
 */
package app.backup;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

/**
 * Runs after the prescriptions folder is deleted from Drive. The success notification and
 * analytics are sent only when notifyIfMissing is set, and otherwise only a log line remains.
 */
public final class PrescriptionsDeleteSuccessListener<TResult> implements OnSuccessListener<Void> {
    /**
     * Source of the activity and the notifyIfMissing flag for this delete run.
     */
    public final PrescriptionsDeleteQueryListener deleteQueryListener;

    public PrescriptionsDeleteSuccessListener(PrescriptionsDeleteQueryListener deleteQueryListener) {
        this.deleteQueryListener = deleteQueryListener;
    }

    @Override
    public void onSuccess(Void result) {
        Timber.d("Deleted prescriptions dir from GDrive!");
        // With the flag off, the in-progress notification from deleteBackup stays as it was shown.
        if (deleteQueryListener.notifyIfMissing) {
            PrescriptionsBackupHelper notifier = PrescriptionsBackupHelper.instance;
            MainActivity mainActivity = deleteQueryListener.activity;
            String string = mainActivity.getString(R.string.delete_success);
            notifier.showSuccessNotification(mainActivity, string);
            FirebaseAnalytics.getInstance(deleteQueryListener.activity).logEvent("prescriptions_delete_success", null);
        }
    }
}
