/*
 * Takes the DriveFileHolder entries returned by listing the Drive Prescriptions folder and
 * downloads each one into the local folder held by PrescriptionsRestoreListener. Progress lives in
 * the static progressMax and progress fields of PrescriptionsBackupHelper. This code resets them
 * before any download starts, and the per-file success and failure listeners read them afterwards.
 * Entries with an empty id, or with a name that resolves outside the folder, are taken out of
 * progressMax rather than counted as done, so the total matches the number of downloads actually
 * started.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.evvevan.R;

import timber.log.Timber;

/**
 * Receives the list of prescription files in the Drive folder. It starts one download per entry
 * into the local folder and tracks progress on the shared notifier.
 */
public final class PrescriptionRestoreQuerySuccessListener<TResult> implements OnSuccessListener {
    /**
     * Supplies the activity, the target folder and the DriveService used for every download.
     */
    public final PrescriptionsRestoreListener owner;

    public PrescriptionRestoreQuerySuccessListener(PrescriptionsRestoreListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        // The task result is assumed to be a List of DriveFileHolder; any other element type fails
        // the cast inside the loop.
        List files = (List) result;
        Timber.d("Total pre-existing prescriptions on GDrive: %d", files.size());
        PrescriptionsBackupHelper notifier = PrescriptionsBackupHelper.instance;
        String msg = owner.activity.getString(
                R.string.restore_files_in_progress,
                owner.activity.getString(R.string.prescriptions_cap)
        );
        notifier.showProgressNotification(owner.activity, msg);

        // Both counters are reset before any download starts. progressMax starts at the full list
        // size and drops by one for each entry skipped below.
        notifier.progressMax = files.size();
        notifier.progress = 0;

        for (Object obj : files) {
            DriveFileHolder item = (DriveFileHolder) obj;
            if (!TextUtils.isEmpty(item.id)) {
                File file = new File(owner.folder, item.name);
                // A Drive name such as "../x" could resolve outside the local folder, so such
                // entries are skipped.
                if (!isInsideFolder(owner.folder, file)) {
                    notifier.progressMax--;
                    continue;
                }
                Timber.v("Restored prescription file name: %s absolutePath: %s", file.getName(), file.getAbsolutePath());
                // Each download gets its own pair of listeners, both given this object and the
                // full files list, and both run on the main thread.
                Task<Void> restorePrescriptionTask = owner.driveService.downloadFile(file, item.id);
                restorePrescriptionTask
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PrescriptionsRestoreSuccessListener<>(this, files))
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, new PrescriptionRestoreFailListener(this));
            } else {
                notifier.progressMax--;
            }
        }
        // With nothing to download, no download listener shows success, so it is shown here.
        if (notifier.progressMax == 0) {
            notifier.showSuccessNotification(owner.activity, owner.activity.getString(R.string.restore_success));
        }
    }

    /**
     * True only when the file's canonical path lies strictly under the folder. For example, base
     * "/data/p" gives prefix "/data/p/", so "/data/p2/a" is rejected. An IOException while
     * resolving counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            // Canonical paths resolve ".." segments and symbolic links, so the comparison sees
            // where a name really points.
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
