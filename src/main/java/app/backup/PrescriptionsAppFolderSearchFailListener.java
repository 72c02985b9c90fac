/*
 * Ends the prescription backup chain at the parent-folder lookup step. The failure is shown under
 * the shared notification id through the PrescriptionsBackupHelper instance, using the activity of
 * the PrescriptionFolderSearchListener that registered this listener. Nothing is retried, so a new
 * backup must start from the beginning.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

/**
 * Handles a failed parent-folder lookup made after the prescriptions folder was missing. It
 * reports a backup failure through PrescriptionsBackupHelper, and only Crashlytics receives the
 * exception.
 */
public final class PrescriptionsAppFolderSearchFailListener implements OnFailureListener {
    /**
     * Only its activity field is read.
     */
    public final PrescriptionFolderSearchListener searchListener;

    public PrescriptionsAppFolderSearchFailListener(PrescriptionFolderSearchListener prescriptionFolderSearchListener) {
        searchListener = prescriptionFolderSearchListener;
    }

    @Override
    public final void onFailure(Exception exc) {
        PrescriptionsBackupHelper notifier = PrescriptionsBackupHelper.instance;
        MainActivity mainActivity = searchListener.activity;
        String string = mainActivity.getString(R.string.backup_fail);
        notifier.showErrorNotification(mainActivity, string);
        Timber.w("Not possible to search %s dir on GDrive. Terminating prescription backup process", "mHealth");
        FirebaseCrashlytics.getInstance().recordException(exc);
    }
}
