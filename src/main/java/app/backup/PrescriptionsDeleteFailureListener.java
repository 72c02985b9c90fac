/*
 * Final step of the prescription delete chain when DriveService.deleteFile rejects the id of the
 * Prescriptions folder that was found. The activity comes from the
 * PrescriptionsDeleteQueryListener that issued the delete. The shared notification id is reused,
 * so the delete-failed text replaces the in-progress message.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

/**
 * A failed delete is always reported whatever notifyIfMissing says. It sends an error notification, a
 * Crashlytics record and an analytics event.
 */
public final class PrescriptionsDeleteFailureListener implements OnFailureListener {
    /**
     * Holds the activity and notifyIfMissing of this delete run; only the activity is read here.
     */
    public final PrescriptionsDeleteQueryListener deleteQueryListener;

    public PrescriptionsDeleteFailureListener(PrescriptionsDeleteQueryListener deleteQueryListener) {
        this.deleteQueryListener = deleteQueryListener;
    }

    @Override
    public final void onFailure(Exception exc) {
        PrescriptionsBackupHelper notifier = PrescriptionsBackupHelper.instance;
        MainActivity mainActivity = deleteQueryListener.activity;
        String string = mainActivity.getString(R.string.delete_failed);
        notifier.showErrorNotification(mainActivity, string);
        Timber.w("Delete prescriptions from GDrive failure!");
        FirebaseCrashlytics.getInstance().recordException(exc);
        FirebaseAnalytics.getInstance(deleteQueryListener.activity).logEvent("prescriptions_delete_fail", null);
    }
}
