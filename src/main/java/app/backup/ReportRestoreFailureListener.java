/*
 * Handles a failed download of one report during restore by showing the restore failure
 * notification, logging the error and sending it to Crashlytics.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class ReportRestoreFailureListener implements OnFailureListener {
    public final ReportRestoreQuerySuccessListener querySuccessListener;

    public ReportRestoreFailureListener(ReportRestoreQuerySuccessListener querySuccessListener) {
        this.querySuccessListener = querySuccessListener;
    }

    @Override
    public final void onFailure(Exception exc) {
        ReportsBackupHelper helper = ReportsBackupHelper.instance;
        // The activity is reached through the ReportsRestoreListener held by the query listener.
        MainActivity mainActivity = querySuccessListener.restoreListener.activity;
        String string = mainActivity.getString(R.string.restore_failed);
        // doneCount is not advanced here, so only successful downloads move the shared count.
        helper.showErrorNotification(mainActivity, string);
        Timber.e(exc, "Not possible to restore report");
        FirebaseCrashlytics.getInstance().recordException(exc);
    }
}
