/*
 * Reports a failed database restore from Drive. It logs a warning, shows the restore_failed text
 * through GDriveBackupManager's backup error notification, and logs "backup_restore_fail". The
 * activity comes from the parent RestoreSearchSuccessListener, and the exception itself is neither
 * logged nor sent to Crashlytics.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class RestoreFailListener implements OnFailureListener {
    public final RestoreSearchSuccessListener parent;

    @Override
    public final void onFailure(final Exception ex) {
        if (ex == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        Timber.w("DB Restoration failed");
        final GDriveBackupManager instance = GDriveBackupManager.instance;
        final MainActivity activity = this.parent.activity;
        final String string = activity.getString(R.string.restore_failed);
        Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.restore_failed)");
        instance.showBackupNotificationError(activity, string);
        FirebaseAnalytics.getInstance(this.parent.activity).logEvent("backup_restore_fail", null);
    }

    public RestoreFailListener(final RestoreSearchSuccessListener parent) {
        this.parent = parent;
    }
}
