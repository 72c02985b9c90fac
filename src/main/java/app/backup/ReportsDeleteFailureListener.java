package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;
import org.evvevan.R;

import timber.log.Timber;

public final class ReportsDeleteFailureListener implements OnFailureListener {
    public final ReportsDeleteQueryListener state;

    /**
     * Unlike the success listener, this one does not check the silent flag, so the error
     * notification appears even in a silent delete. A null exception throws.
     */
    @Override
    public final void onFailure(Exception it) {
        if (it != null) {
            Timber.w("Delete reports from GDrive failure!");

            String string = state.activity.getString(R.string.delete_failed);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.delete_failed)");
            ReportsBackupHelper.instance.showErrorNotification(state.activity, string);

            FirebaseCrashlytics.getInstance().recordException(it);
            FirebaseAnalytics.getInstance(state.activity).logEvent("reports_delete_fail", null);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public ReportsDeleteFailureListener(ReportsDeleteQueryListener state) {
        this.state = state;
    }
}
