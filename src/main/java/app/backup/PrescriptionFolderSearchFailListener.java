/*
 * Ends the prescription backup when the search for its folder on Google Drive fails. The user sees
 * a backup failure notification, and the error is logged, sent to Crashlytics and counted as an
 * analytics event.
 */
package app.backup;

import android.os.Bundle;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class PrescriptionFolderSearchFailListener implements OnFailureListener {
    public final MainActivity activity;

    public PrescriptionFolderSearchFailListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        PrescriptionsBackupHelper notifier = PrescriptionsBackupHelper.instance;
        String string = activity.getString(R.string.backup_fail);
        notifier.showErrorNotification(activity, string);
        Timber.e(exc, "Not possible to search %s dir on GDrive. Terminating prescription backup process", "Prescriptions");
        FirebaseCrashlytics.getInstance().recordException(exc);
        Bundle bundle = new Bundle();
        // The exception message is stored under the key_msg resource key, so the analytics event
        // records why the search failed.
        bundle.putString(activity.getString(R.string.key_msg), exc.getMessage());
        FirebaseAnalytics.getInstance(activity).logEvent("prescription_folder_search_fail", bundle);
    }
}
