/*
 * Stops a report backup when the Drive lookup of the mHealth folder fails. That lookup is the step
 * ReportsFolderSearchListener starts after the Reports folder was not found. It borrows that
 * parent listener's activity and posts through the shared ReportsBackupHelper notification.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Handles a failed search for the parent folder before the report backup. It stops with an error
 * notification and a Crashlytics record, and logs no analytics event.
 */
public final class ReportsAppFolderSearchFailListener implements OnFailureListener {
    public final ReportsFolderSearchListener parent;

    @Override
    public final void onFailure(final Exception ex) {
        // A null exception never reaches the notification, because the Kotlin intrinsic throws a
        // NullPointerException that names the parameter.
        if (ex == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        final ReportsBackupHelper instance = ReportsBackupHelper.instance;
        // The activity is read from the parent listener when the failure arrives, not stored here
        // separately.
        final MainActivity activity = this.parent.activity;
        final String string = activity.getString(R.string.backup_fail);
        Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.backup_fail)");
        instance.showErrorNotification(activity, string);
        // "mHealth" only fills the folder name in the message.
        Timber.w("Not possible to search %s dir on GDrive. Terminating report backup process", "mHealth");
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    public ReportsAppFolderSearchFailListener(final ReportsFolderSearchListener parent) {
        this.parent = parent;
    }
}
