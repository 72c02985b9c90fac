/*
 * Advances the shared prescription backup progress when one upload to Drive returns, and picks the
 * notification to show. A non-empty id counts the upload as done. If that brings progress up to
 * progressMax, the success notification and "prescription_backup_success" event follow; otherwise
 * the progress notification shows how many are done out of the total. An empty or null id is
 * treated as a failed upload and is not counted.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class PrescriptionUploadSuccessListener<TResult> implements OnSuccessListener<DriveFileHolder> {
    public final MainActivity activity;

    @Override
    public final void onSuccess(final DriveFileHolder driveFileHolder) {
        final PrescriptionsBackupHelper instance = PrescriptionsBackupHelper.instance;
        if (!TextUtils.isEmpty(driveFileHolder.id)) {
            Timber.d("A prescription upload to GDrive successful totalTasksToBeCompleted %d totalTasksCompletedSoFar %d", PrescriptionsBackupHelper.progressMax, PrescriptionsBackupHelper.progress);
            // progress is shared by every upload and delete of one sync. progressMax is the number
            // of uploads and deletes PrescriptionSyncListener started.
            ++PrescriptionsBackupHelper.progress;
            // Example: with progressMax 3, the first two uploads show 1 of 3 and 2 of 3, and the
            // third makes the values equal and shows success.
            if (PrescriptionsBackupHelper.progressMax == PrescriptionsBackupHelper.progress) {
                final MainActivity activity = this.activity;
                final String string = activity.getString(R.string.backup_success);
                Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.backup_success)");
                instance.showSuccessNotification(activity, string);
                FirebaseAnalytics.getInstance(this.activity).logEvent("prescription_backup_success", null);
            }
            else {
                final MainActivity activity = this.activity;
                // The format receives progress, progressMax and the capitalised prescriptions
                // label, in that order.
                final String progressText = activity.getString(R.string.backup_files_update, PrescriptionsBackupHelper.progress, PrescriptionsBackupHelper.progressMax, this.activity.getString(R.string.prescriptions_cap));
                Intrinsics.checkExpressionValueIsNotNull(progressText, "activity.getString(R.str\u2026tring.prescriptions_cap))");
                PrescriptionsBackupHelper.updateProgressNotification(instance, activity, progressText);
            }
        }
        else {
            // This shows the same text and event as PrescriptionUploadFailListener, and progress
            // is left unchanged.
            Timber.e("An prescription upload to GDrive failed: no fileId returned");
            final MainActivity activity = this.activity;
            final String string = activity.getString(R.string.backup_fail);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.backup_fail)");
            instance.showErrorNotification(activity, string);
            FirebaseAnalytics.getInstance(this.activity).logEvent("upload_prescription_fail", null);
        }
    }

    public PrescriptionUploadSuccessListener(final MainActivity activity) {
        this.activity = activity;
    }
}
