/*
 * Continues the prescription backup once the folder search returns. A holder with a non-empty id
 * means the folder exists, so its file list is requested and passed to PrescriptionSyncListener
 * along with the device prescriptions, the Drive service and the folder holder. An empty id
 * instead starts a lookup of the mHealth folder so that the prescriptions folder can be created.
 * Every follow-up callback runs on the main thread executor.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.evvevan.activity.MainActivity;

import timber.log.Timber;

public final class PrescriptionFolderSearchListener<TResult> implements OnSuccessListener<DriveFileHolder> {
    public final MainActivity activity;
    public final DriveService driveService;
    /**
     * Prescriptions on the device; they are passed to the sync step, and stay reachable through
     * this listener in the folder-creation branch.
     */
    public final ArrayList prescriptions;

    public PrescriptionFolderSearchListener(MainActivity mainActivity, DriveService driveService, ArrayList arrayList) {
        activity = mainActivity;
        this.driveService = driveService;
        prescriptions = arrayList;
    }

    @Override
    public void onSuccess(DriveFileHolder holder) {
        Timber.d("id %s insertDate %s lastEditDate %s", holder.id, holder.createdTime.toStringRfc3339(), holder.modifiedTime.toStringRfc3339());
        if (!TextUtils.isEmpty(holder.id)) {
            Timber.d("%s dir is present on GDrive", "Prescriptions");
            FirebaseAnalytics.getInstance(activity).logEvent("prescriptions_folder_search_success", null);
            Timber.d("Total prescriptions on device: %d", prescriptions.size());
            Task<List<DriveFileHolder>> listFiles = driveService.listFiles(holder.id);
            PrescriptionSyncListener syncListener = new PrescriptionSyncListener<>(prescriptions, activity, driveService, holder);
            Executor executor = TaskExecutors.MAIN_THREAD;
            listFiles.addOnSuccessListener(executor, syncListener);
            // A failed listing goes to PrescriptionQueryFailListener instead of the sync step.
            listFiles.addOnFailureListener(executor, new PrescriptionQueryFailListener(activity));
            // Returning here keeps the folder-creation branch below from also running when the
            // folder already exists.
            return;
        }
        Timber.w("%s dir not present in GDrive. Creating...", "Prescriptions");
        FirebaseAnalytics.getInstance(activity).logEvent("prescriptions_folder_unavailable", null);
        // PrescriptionsAppFolderSearchListener continues with this listener's state. A failed lookup ends
        // the backup through PrescriptionsAppFolderSearchFailListener.
        Task<DriveFileHolder> findFolder = driveService.findFolder("mHealth");
        PrescriptionsAppFolderSearchListener appFolderSearchListener = new PrescriptionsAppFolderSearchListener<>(this);
        Executor executor = TaskExecutors.MAIN_THREAD;
        findFolder.addOnSuccessListener(executor, appFolderSearchListener);
        findFolder.addOnFailureListener(executor, new PrescriptionsAppFolderSearchFailListener(this));
    }
}
