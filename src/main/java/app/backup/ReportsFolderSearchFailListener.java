/*
 * Ends the report backup when the first Drive lookup, the one for the Reports folder, fails,
 * before any folder creation or upload has begun.
 */
package app.backup;

import android.os.Bundle;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;
import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import timber.log.Timber;

/**
 * Handles a failed search for the reports folder on Drive.
 */
public final class ReportsFolderSearchFailListener implements OnFailureListener {
    /**
     * Supplies the strings, the notification context and the analytics instance, and is held for
     * the life of the listener.
     */
    public final MainActivity activity;

    /**
     * Shows the backup_fail error notification, logs the exception, records it to Crashlytics and
     * sends an analytics event. The exception message goes in under the key_msg resource name. A
     * null exception throws instead.
     */
    @Override
    public final void onFailure(Exception e) {
        // The normal path runs inside this branch and returns, so only a null exception falls
        // through to the Kotlin null check below.
        if (e != null) {
            String string = activity.getString(R.string.backup_fail);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.backup_fail)");
            ReportsBackupHelper.instance
                .showErrorNotification(activity, string);
            Timber.e(e, "Not possible to search %s dir on GDrive. Terminating report backup process", "Reports");
            FirebaseCrashlytics.getInstance().recordException(e);
            Bundle params = new Bundle();
            params.putString(activity.getString(R.string.key_msg), e.getMessage());
            FirebaseAnalytics.getInstance(activity).logEvent("report_folder_search_fail", params);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "e");
        throw null;
    }

    public ReportsFolderSearchFailListener(MainActivity app) {
        activity = app;
    }
}
