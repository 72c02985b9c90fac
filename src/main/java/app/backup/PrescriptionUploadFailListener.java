/*
 * Handles a failed upload of one prescription file. It shows the backup_fail text through
 * PrescriptionsBackupHelper's error notification, records the exception in Crashlytics and logs
 * "upload_prescription_fail". It does not advance PrescriptionsBackupHelper.progress, so this
 * upload never counts toward progressMax.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrescriptionUploadFailListener implements OnFailureListener {
    public final MainActivity activity;

    @Override
    public final void onFailure(final Exception ex) {
        if (ex == null) {
            Intrinsics.checkNotNullParameter(null, "e");
            throw null;
        }
        final PrescriptionsBackupHelper instance = PrescriptionsBackupHelper.instance;
        final MainActivity activity = this.activity;
        final String string = activity.getString(R.string.backup_fail);
        Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.backup_fail)");
        instance.showErrorNotification(activity, string);
        FirebaseCrashlytics.getInstance().recordException(ex);
        FirebaseAnalytics.getInstance(this.activity).logEvent("upload_prescription_fail", null);
    }

    public PrescriptionUploadFailListener(final MainActivity activity) {
        this.activity = activity;
    }
}
