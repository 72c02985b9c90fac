/*
 * Builds and posts the single notification that reports prescription backup, restore and delete
 * progress, and starts the Drive calls that delete and upload prescriptions. Each show method
 * first creates the shared builder and manager from the activity's application context if they are
 * missing. It then sets the text and reposts under the same id, so each new state replaces the
 * previous one on screen. The progressMax and progress pair is written by callers such as the
 * restore and delete flows, and only updateProgressNotification pushes it to the builder.
 */
package app.backup;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.File;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import app.util.AppUtils;

import timber.log.Timber;

/**
 * All state here is static, so every instance, including the shared instance below, works on one
 * builder, one manager and one progress pair.
 */
public final class PrescriptionsBackupHelper {
    /**
     * Null until the first show call; every later method reuses it.
     */
    public static NotificationManagerCompat notificationManager;
    public static NotificationCompat.Builder notificationBuilder;
    /**
     * Total number of items in the current run; the restore flow lowers it for skipped entries and
     * checks it against zero to detect an empty run.
     */
    public static int progressMax;
    /**
     * Count of items finished so far in the current run; it is reset to 0 at the start of each
     * restore or delete.
     */
    public static int progress;
    public static final PrescriptionsBackupHelper instance = new PrescriptionsBackupHelper();

    /**
     * The message is applied only when the builder is first created. Later calls leave the
     * existing builder untouched, so callers that need new text set it with setContentText(message) afterwards.
     */
    public final void ensureNotificationBuilder(MainActivity activity, String message) {
        if (notificationBuilder == null) {
            // The builder uses the application context and a fixed channel id; on Android 8 and
            // later that channel must already exist for the notification to appear.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(activity.getApplicationContext(),
                    "mHealth notification channel");
            builder.setContentTitle(activity.getString(R.string.app_name));
            builder.setContentText(message);
            builder.setSmallIcon(R.drawable.icon_notification);
            // Both flags are set once here and carry over to every later notification built from
            // this builder.
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            notificationBuilder = builder;
        }
    }

    public final void ensureNotificationManager(MainActivity activity) {
        if (notificationManager == null) {
            //Initialize notification manager
            notificationManager = NotificationManagerCompat.from(activity.getApplicationContext());
        }
    }

    /**
     * Passing 0, 0 to setProgress() means no progress values are carried over from an earlier progress
     * update.
     */
    public final void showErrorNotification(MainActivity activity, String message) {
        ensureNotificationBuilder(activity, message);
        ensureNotificationManager(activity);
        notificationBuilder.setContentText(message);
        notificationBuilder.setProgress(0, 0, false);
        // Every method in this class uses id 1164, so keep them identical if the id ever changes.
        notificationManager.notify(1164, notificationBuilder.build());
    }

    public final void showSuccessNotification(MainActivity activity, String message) {
        ensureNotificationBuilder(activity, message);
        ensureNotificationManager(activity);
        notificationBuilder.setContentText(message);
        notificationBuilder.setProgress(0, 0, false);
        notificationManager.notify(1164, notificationBuilder.build());
    }

    /**
     * Reads the static progressMax and progress fields, so set them before calling this.
     */
    public static final void updateProgressNotification(PrescriptionsBackupHelper notifier, MainActivity activity, String message) {
        // This method is static and takes the helper as a parameter, but it uses the helper only
        // to call the two ensure methods.
        notifier.ensureNotificationBuilder(activity, message);
        notifier.ensureNotificationManager(activity);
        notificationBuilder.setContentText(message);
        notificationBuilder.setProgress(progressMax, progress, false);
        notificationManager.notify(1164, notificationBuilder.build());
    }

    /**
     * Shows the message and leaves the progress values as the builder has them.
     */
    public final void showProgressNotification(MainActivity activity, String message) {
        ensureNotificationBuilder(activity, message);
        ensureNotificationManager(activity);
        notificationBuilder.setContentText(message);
        notificationManager.notify(1164, notificationBuilder.build());
    }

    /**
     * With no connection, the user is told to enable internet and no Drive call is made.
     */
    public final void deleteBackup(final MainActivity activity, final DriveService driveService, final boolean showNotifIfNotPresent) {
        // The check comes before the counters are reset, so an offline call leaves progressMax and
        // progress unchanged.
        if (!AppUtils.INSTANCE.isInternetAvailable(activity)) {
            String message = activity.getString(R.string.enable_internet);
            showErrorNotification(activity, message);
            return;
        }

        Timber.d("Searching for previous backup prescriptions....");
        // Progress is reset to 0 of 1 before each delete run, so a later update starts from a
        // clean count.
        progressMax = 1;
        progress = 0;
        showProgressNotification(activity, activity.getString(R.string.delete_files_in_progress, activity.getString(R.string.prescriptions_cap)));

        // The search result goes to PrescriptionsDeleteQueryListener, which deletes the folder
        // when it has an id. showNotifIfNotPresent is passed through and decides whether a missing
        // folder or a finished delete is announced.
        Task<DriveFileHolder> deletePrescriptionsTask = driveService.findFolder("Prescriptions");

        // Both listeners run on the main thread because they show toasts and notifications.
        deletePrescriptionsTask
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PrescriptionsDeleteQueryListener(driveService, showNotifIfNotPresent, activity))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, new PrescriptionsDeleteQueryFailListener(activity));
    }

    /**
     * The notifier parameter is not read. parentFolder must be non-null, since its id is read
     * directly.
     */
    public static final void uploadPrescription(PrescriptionsBackupHelper notifier, final MainActivity activity, DriveService driveService, DriveFileHolder parentFolder, File fileObject) {
        // Each call uploads one file with the PDF MIME type into parentFolder; the upload
        // listeners report its success or failure on the main thread.
        Task<DriveFileHolder> uploadPrescriptionsTask =
                driveService.uploadFile("", fileObject.getName(), fileObject, "application/pdf", parentFolder.id);

        uploadPrescriptionsTask
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PrescriptionUploadSuccessListener(activity))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, new PrescriptionUploadFailListener(activity));
    }
}
