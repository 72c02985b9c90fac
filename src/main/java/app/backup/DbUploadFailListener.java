/*
 * Reports a failed database upload to Drive. It shows the backup_fail text through
 * GDriveBackupManager's error notification, then sends the exception to Crashlytics, the log and
 * the "upload_backup_fail" event.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class DbUploadFailListener implements OnFailureListener {
    public final MainActivity activity;

    @Override
    public final void onFailure(final Exception ex) {
        if (ex == null) {
            Intrinsics.checkNotNullParameter(null, "e");
            throw null;
        }
        final GDriveBackupManager instance = GDriveBackupManager.instance;
        final MainActivity activity = this.activity;
        final String string = activity.getString(R.string.backup_fail);
        Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.backup_fail)");
        // This is the same text and event name as the no-id branch of DbUploadSuccessListener, so
        // both kinds of failure look alike to the user and in analytics.
        instance.showBackupNotificationError(activity, string);
        FirebaseCrashlytics.getInstance().recordException(ex);
        Timber.e(ex, "DB upload to GDrive failed: %s", ex.getMessage());
        FirebaseAnalytics.getInstance(this.activity).logEvent("upload_backup_fail", null);
    }

    public DbUploadFailListener(final MainActivity activity) {
        this.activity = activity;
    }
}
