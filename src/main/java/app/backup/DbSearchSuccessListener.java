/*
 * Handles the result of searching for the Database folder under the parent held in holder. If the
 * found folder has no id, it sends db_folder_unavailable and asks the Drive service to create
 * Database under holder.id, and the create listeners continue on the main thread. If the folder
 * exists, it sends db_folder_search_success and goes straight to searchDatabaseFile. Both branches
 * reach the same file search.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

public final class DbSearchSuccessListener<TResult> implements OnSuccessListener {
    /**
     * The parent folder; its id is the parent of any Database folder created here.
     */
    public final DriveFileHolder holder;
    public final FolderSearchSuccessListener state;

    public DbSearchSuccessListener(FolderSearchSuccessListener state, DriveFileHolder dbFolderHolder) {
        this.state = state;
        this.holder = dbFolderHolder;
    }

    @Override
    public void onSuccess(Object dbFolderObject) {
        DriveFileHolder dbFolderHolder = (DriveFileHolder) dbFolderObject;
        Timber.d("searching for  %s .......", "Database");
        // createdTime and modifiedTime are formatted before the id check, so they must be non-null
        // even when the search found no folder.
        Timber.d("id %s insertDate %s lastEditDate %s", dbFolderHolder.id,
                dbFolderHolder.createdTime.toStringRfc3339(), dbFolderHolder.modifiedTime.toStringRfc3339());

        if (TextUtils.isEmpty(dbFolderHolder.id)) {
            FirebaseAnalytics.getInstance(state.activity).logEvent("db_folder_unavailable", null);
            // Create the folder inside the parent folder this listener was created for
            Task<DriveFileHolder> createDbFolderTask = state.driveService.createFolder("Database", holder.id);
            createDbFolderTask
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DbCreateSuccessListener<>(this))
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD, new DbCreateFailListener(this));
        } else {
            Timber.d("%s is present. next searching for previous backed-up db.....", "Database");
            FirebaseAnalytics.getInstance(state.activity).logEvent("db_folder_search_success", null);
            GDriveBackupManager.searchDatabaseFile(GDriveBackupManager.instance, state.activity,
                    state.driveService, dbFolderHolder);
        }
    }
}
