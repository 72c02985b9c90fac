/*
 * Ends the prescription backup when the query for prescriptions on Drive fails. It shows the
 * backup_fail text through PrescriptionsBackupHelper's error notification, logs the exception,
 * records it in Crashlytics and logs the "inv_backup_error" event. Nothing here retries the query
 * or touches the progress counters.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class PrescriptionQueryFailListener implements OnFailureListener {
    public final MainActivity activity;

    @Override
    public final void onFailure(final Exception ex) {
        // A null exception throws before the notification is shown.
        if (ex == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        final PrescriptionsBackupHelper instance = PrescriptionsBackupHelper.instance;
        final MainActivity activity = this.activity;
        final String string = activity.getString(R.string.backup_fail);
        Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.backup_fail)");
        instance.showErrorNotification(activity, string);
        Timber.e(ex, "Not possible to query prescriptions. Terminating prescription backup process");
        FirebaseCrashlytics.getInstance().recordException(ex);
        FirebaseAnalytics.getInstance(this.activity).logEvent("inv_backup_error", null);
    }

    public PrescriptionQueryFailListener(final MainActivity activity) {
        this.activity = activity;
    }
}
