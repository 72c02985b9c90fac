/*
 * Finishes a database upload to Drive by checking the id in the returned holder. A non-empty id
 * counts as success: the current time is stored through AppUtils as the last backup timestamp, and
 * two EventBus events report the changed status and the finished backup. An empty or null id
 * counts as failure even though the task itself succeeded. That case is reported with the same
 * backup_fail notification and "upload_backup_fail" event as DbUploadFailListener.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import app.events.EventBackupStatusUpdated;
import app.events.EventDbBackupCompleted;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class DbUploadSuccessListener<TResult> implements OnSuccessListener<DriveFileHolder> {
    public final MainActivity activity;

    @Override
    public final void onSuccess(final DriveFileHolder driveFileHolder) {
        if (!TextUtils.isEmpty(driveFileHolder.id)) {
            Timber.i("DB upload to GDrive successful");
            final AppUtils appUtils = AppUtils.INSTANCE;
            final MainActivity activity = this.activity;
            // Calendar.getInstance().getTimeInMillis() gives the current time in epoch
            // milliseconds.
            final Calendar calendar = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
            appUtils.setLastBackupTimestamp(activity, calendar.getTimeInMillis());
            // EventBackupStatusUpdated and EventDbBackupCompleted are posted only after the new timestamp is stored.
            EventBus.getDefault().post(new EventBackupStatusUpdated());
            EventBus.getDefault().post(new EventDbBackupCompleted());
            FirebaseAnalytics.getInstance(this.activity).logEvent("upload_backup_success", null);
        }
        else {
            // No Crashlytics record is made here, because this branch has no exception to send.
            Timber.e("DB upload to GDrive failed: no fileId returned");
            final GDriveBackupManager manager = GDriveBackupManager.instance;
            final MainActivity activity = this.activity;
            final String string = activity.getString(R.string.backup_fail);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.backup_fail)");
            manager.showBackupNotificationError(activity, string);
            FirebaseAnalytics.getInstance(this.activity).logEvent("upload_backup_fail", null);
        }
    }

    public DbUploadSuccessListener(final MainActivity activity) {
        this.activity = activity;
    }
}
