/*
 * Failure handler for the create-Reports call that ReportsAppFolderSearchListener starts. It
 * reaches the activity through two parent links: this listener to ReportsAppFolderSearchListener,
 * then to the ReportsFolderSearchListener that owns the activity.
 */
package app.backup;

import android.os.Bundle;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Handles a failure to create the Reports folder. The report backup stops here, with an error
 * notification, a Crashlytics record and an analytics event.
 */
public final class ReportsFolderCreateFailListener implements OnFailureListener {
    public final ReportsAppFolderSearchListener parent;

    @Override
    public final void onFailure(final Exception ex) {
        // A null exception is rejected by the Kotlin intrinsic before any reporting happens.
        if (ex == null) {
            Intrinsics.checkNotNullParameter(null, "e");
            throw null;
        }
        final ReportsBackupHelper instance = ReportsBackupHelper.instance;
        final MainActivity activity = this.parent.parent.activity;
        final String string = activity.getString(R.string.backup_fail);
        Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.backup_fail)");
        // Posting under the shared id overwrites whatever progress text was showing and removes
        // the bar.
        instance.showErrorNotification(activity, string);
        FirebaseCrashlytics.getInstance().recordException(ex);
        Timber.e(ex, "Not possible to create %s dir on GDrive. Terminating report backup process", "Reports");
        final Bundle bundle = new Bundle();
        // The key comes from a string resource. The value is the exception message, which can be
        // null.
        bundle.putString(this.parent.parent.activity.getString(R.string.key_msg), ex.getMessage());
        FirebaseAnalytics.getInstance(this.parent.parent.activity).logEvent("report_folder_create_fail", bundle);
    }

    public ReportsFolderCreateFailListener(final ReportsAppFolderSearchListener parent) {
        this.parent = parent;
    }
}
