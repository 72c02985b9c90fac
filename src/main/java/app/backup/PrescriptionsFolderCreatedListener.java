/*
 * Runs after the prescriptions folder is created. When the returned holder has an id, it resets
 * the shared progress counters, shows a progress notification, and starts one upload per
 * prescription file into that folder. With an empty id, it shows the failure notification, logs
 * the error and sends the failure analytics event.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.evvevan.R;

import timber.log.Timber;

/**
 * Uploads the prescriptions once the prescriptions folder has been created on Drive.
 */
public final class PrescriptionsFolderCreatedListener<TResult> implements OnSuccessListener<DriveFileHolder> {
    public final PrescriptionsAppFolderSearchListener parent;

    @Override
    public void onSuccess(DriveFileHolder folderHolder) {
        PrescriptionsBackupHelper helper = PrescriptionsBackupHelper.instance;
        // Both times are non-null because createFolder returns a holder that keeps its constructor
        // defaults. The logged dates are therefore when that holder was built, not Drive's own
        // dates.
        Timber.d("id %s insertDate %s lastEditDate %s", folderHolder.id, folderHolder.createdTime.toStringRfc3339(),
            folderHolder.modifiedTime.toStringRfc3339());

        // An empty id is the not-created signal, since createFolder never returns null.
        if (!TextUtils.isEmpty(folderHolder.id)) {
            Timber.d("%s dir is created on GDrive!", "Prescriptions");

            FirebaseAnalytics.getInstance(parent.parent.activity).logEvent("prescriptions_folder_create_success", null);
            // The static counters are set before any upload starts. For example, five
            // prescriptions give a maximum of 5 and a progress of 0.
            PrescriptionsBackupHelper.progressMax = parent.parent.prescriptions.size();
            PrescriptionsBackupHelper.progress = 0;

            String string = parent.parent.activity.getString(R.string.backup_files_in_progress,
                parent.parent.activity.getString(R.string.prescriptions_small));
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.str\u2026ing.prescriptions_small))");
            helper.showProgressNotification(parent.parent.activity, string);

            // Every file is uploaded into the same folder holder through the same DriveService.
            for (File file : (ArrayList<File>) parent.parent.prescriptions) {
                Intrinsics.checkExpressionValueIsNotNull(folderHolder, "prescriptionsFolderHolder1");
                Intrinsics.checkExpressionValueIsNotNull(file, "prescription");
                PrescriptionsBackupHelper.uploadPrescription(helper, parent.parent.activity, parent.parent.driveService, folderHolder, file);
            }
        } else {
            // Same user-facing outcome as the failure listener, but with no exception to record.
            String string = parent.parent.activity.getString(R.string.backup_fail);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.backup_fail)");
            helper.showErrorNotification(parent.parent.activity, string);
            Timber.e("Not possible to create %s dir on GDrive. Terminating prescription backup process", "Prescriptions");
            FirebaseAnalytics.getInstance(parent.parent.activity).logEvent("prescription_folder_create_fail", null);
        }
    }

    public PrescriptionsFolderCreatedListener(PrescriptionsAppFolderSearchListener parent) {
        this.parent = parent;
    }
}
