/*
 * Builds and posts the single notification that report backup, delete and restore write to. It
 * also starts the Drive calls that upload one report and delete the Reports folder. Each show
 * method lazily creates the builder and manager, overwrites the content text and posts under the
 * same id, so whichever step posts last decides what the user sees. deleteBackup sets the counters
 * and shows progress, then hands the folder lookup to ReportsDeleteQueryListener or
 * ReportsDeleteQueryFailListener.
 */
package app.backup;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.File;
import java.util.concurrent.Executor;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;
import app.util.AppUtils;

import timber.log.Timber;

/**
 * Process-wide holder for the one notification shared by report delete and restore. All state is
 * static, so every listener of a running operation reads and updates the same builder and
 * counters.
 */
public final class ReportsBackupHelper {
    /**
     * Listeners call through this instance, but it holds no fields of its own, so any instance
     * would behave the same.
     */
    public static final ReportsBackupHelper instance = new ReportsBackupHelper();
    /**
     * Null until the first show call, then the same builder is changed and reposted for the life
     * of the process.
     */
    public static NotificationCompat.Builder notificationBuilder;
    public static NotificationManagerCompat notificationManager;
    // Number of files expected and handled so far in the running operation
    public static int totalCount;
    public static int doneCount;

    /**
     * The builder is created only once. The text given here applies only on that first call, so
     * later callers must set their own content text.
     */
    public final void ensureNotificationBuilder(MainActivity mainActivity, String str) {
        if (notificationBuilder == null) {
            // Both the builder and the manager use the application context rather than the
            // activity, so the cached objects do not hold on to one activity instance. On Android
            // 8 and later the post is shown only if a channel with this id exists.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mainActivity.getApplicationContext(), "mHealth notification channel");
            builder.setContentTitle(mainActivity.getString(R.string.app_name));
            builder.setContentText(str);
            builder.setSmallIcon(R.drawable.icon_notification);
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            builder.setAutoCancel(true);
            // Every post reuses id 1164, so only the first post alerts and later ones update the
            // notification silently.
            builder.setOnlyAlertOnce(true);
            notificationBuilder = builder;
        }
    }

    public final void ensureNotificationManager(MainActivity mainActivity) {
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(mainActivity.getApplicationContext());
        }
    }

    /**
     * Setting max 0 with indeterminate false removes any progress bar left by a restore.
     */
    public final void showErrorNotification(MainActivity mainActivity, String str) {
        ensureNotificationBuilder(mainActivity, str);
        ensureNotificationManager(mainActivity);
        notificationBuilder.setContentText(str);
        notificationBuilder.setProgress(0, 0, false);
        // The fixed id makes each post replace the previous notification instead of adding
        // another.
        notificationManager.notify(1164, notificationBuilder.build());
    }

    /**
     * Reposts the builder with the given text, keeping its progress values.
     */
    public final void showProgressNotification(MainActivity mainActivity, String str) {
        ensureNotificationBuilder(mainActivity, str);
        ensureNotificationManager(mainActivity);
        notificationBuilder.setContentText(str);
        // Progress stays as the last caller left it. After a restore update the bar remains, and
        // after an error notification it stays cleared.
        notificationManager.notify(1164, notificationBuilder.build());
    }

    /**
     * The bar is drawn from the shared counters. For example, totalCount 4 and doneCount 1 shows 1
     * of 4.
     */
    public static final void updateProgressNotification(ReportsBackupHelper manager, MainActivity mainActivity, String str) {
        manager.ensureNotificationBuilder(mainActivity, str);
        manager.ensureNotificationManager(mainActivity);
        notificationBuilder.setContentText(str);
        // Example: right after deleteBackup sets 1 and 0, a call here draws an empty bar with one
        // step, and with doneCount at 1 it draws a full bar.
        notificationBuilder.setProgress(totalCount, doneCount, false);
        notificationManager.notify(1164, notificationBuilder.build());
    }

    /**
     * Uploads the file under its own name into the folder held by folderHolder. Both outcomes run
     * on the main thread.
     */
    public static final void uploadReport(ReportsBackupHelper manager, MainActivity mainActivity, DriveService driveService, DriveFileHolder folderHolder, File file) {
        Task<DriveFileHolder> uploadFile = driveService.uploadFile("", file.getName(), file, "image/jpg", folderHolder.id);
        // The listeners receive only the activity, so neither one can tell which file a result
        // belongs to.
        ReportUploadSuccessListener uploadListener = new ReportUploadSuccessListener<>(mainActivity);
        Executor executor = TaskExecutors.MAIN_THREAD;
        uploadFile.addOnSuccessListener(executor, uploadListener);
        uploadFile.addOnFailureListener(executor, new ReportUploadFailureListener(mainActivity));
    }

    /**
     * Without connectivity this only shows an error and makes no Drive call.
     */
    public final void deleteBackup(MainActivity mainActivity, DriveService driveService, boolean silent) {
        // Connectivity is checked only here, once, at the start.
        if (!AppUtils.INSTANCE.isInternetAvailable(mainActivity)) {
            String string = mainActivity.getString(R.string.enable_internet);
            // The error path leaves totalCount and doneCount unchanged and clears any progress
            // bar.
            showErrorNotification(mainActivity, string);
        } else {
            Timber.d("Searching for previous backup reports....");
            // The whole folder is deleted as a single unit, so progress starts at 0 of 1.
            totalCount = 1;
            doneCount = 0;
            // The reports_cap string is the format argument of delete_files_in_progress.
            String string = mainActivity.getString(R.string.delete_files_in_progress, mainActivity.getString(R.string.reports_cap));
            showProgressNotification(mainActivity, string);
            // The folder is looked up by name. The result is handled on the main thread.
            Task<DriveFileHolder> findFolder = driveService.findFolder("Reports");
            // silent is passed on to the query listener, which decides whether a missing folder is
            // announced.
            ReportsDeleteQueryListener deleteQueryListener = new ReportsDeleteQueryListener<>(driveService, silent, mainActivity);
            Executor executor = TaskExecutors.MAIN_THREAD;
            findFolder.addOnSuccessListener(executor, deleteQueryListener);
            findFolder.addOnFailureListener(executor, new ReportsDeleteQueryFailListener(mainActivity));
        }
    }
}
