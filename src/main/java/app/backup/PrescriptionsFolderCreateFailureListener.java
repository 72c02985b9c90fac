/*
 * Handles a failed prescriptions-folder creation. It shows the backup-failed notification, records
 * the exception in Crashlytics, logs it, and sends an analytics event carrying the exception
 * message. The activity is reached through the parent.parent chain.
 */
package app.backup;

import android.os.Bundle;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;
import org.evvevan.R;

import timber.log.Timber;

public final class PrescriptionsFolderCreateFailureListener implements OnFailureListener {
    public final PrescriptionsAppFolderSearchListener parent;

    @Override
    public final void onFailure(Exception e) {
        if (e != null) {
            String string = parent.parent.activity.getString(R.string.backup_fail);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.backup_fail)");
            PrescriptionsBackupHelper.instance.showErrorNotification(parent
                .parent.activity, string);
            FirebaseCrashlytics.getInstance().recordException(e);
            Timber.e(e, "Not possible to create %s dir on GDrive. Terminating prescription backup process",
                "Prescriptions");

            Bundle params = new Bundle();
            // The parameter name comes from a string resource; the value may be null when the
            // exception has no message.
            params.putString(parent.parent.activity.getString(R.string.key_msg), e.getMessage());
            FirebaseAnalytics.getInstance(parent.parent.activity).logEvent("prescription_folder_create_fail", params);
            return;
        }
        // A null exception throws instead of being reported.
        Intrinsics.checkNotNullParameter(null, "e");
        throw null;
    }

    public PrescriptionsFolderCreateFailureListener(PrescriptionsAppFolderSearchListener parent) {
        this.parent = parent;
    }
}
