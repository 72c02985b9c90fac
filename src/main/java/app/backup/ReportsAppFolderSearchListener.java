/*
 * Takes the result of the mHealth folder lookup and, when that folder exists, asks Drive to create
 * Reports inside it. Its two follow-up listeners receive this object, so they reach the activity
 * and DriveService through the ReportsFolderSearchListener held in parent.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

/**
 * Second step of the report backup: inside the parent folder that was found, creates a Reports
 * folder. Both outcomes are handled on the main thread.
 */
public final class ReportsAppFolderSearchListener<TResult> implements OnSuccessListener<DriveFileHolder> {
    public final ReportsFolderSearchListener parent;

    @Override
    public final void onSuccess(final DriveFileHolder driveFileHolder) {
        // An empty or null id means the mHealth folder was not found, so the method returns
        // without creating a folder or attaching any listener.
        if (!TextUtils.isEmpty(driveFileHolder.id)) {
            final Task<DriveFileHolder> folder = this.parent.driveService.createFolder("Reports", driveFileHolder.id);
            final ReportsFolderCreatedListener reportsFolderCreatedListener = new ReportsFolderCreatedListener(this);
            final Executor executor = TaskExecutors.MAIN_THREAD;
            folder.addOnSuccessListener(executor, reportsFolderCreatedListener);
            folder.addOnFailureListener(executor, new ReportsFolderCreateFailListener(this));
        }
    }

    public ReportsAppFolderSearchListener(final ReportsFolderSearchListener parent) {
        this.parent = parent;
    }
}
