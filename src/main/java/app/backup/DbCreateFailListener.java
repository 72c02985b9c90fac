/*
 * Does the same failure handling as DbCreateFailCrashListener, but for a create task that
 * DbSearchSuccessListener started. The activity comes from that owner's state. After it notifies,
 * records to Crashlytics, logs and sends db_folder_create_fail, nothing further runs.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.evvevan.R;

import timber.log.Timber;

public final class DbCreateFailListener implements OnFailureListener {
    /**
     * The search listener that started the create task; this class reads only state.activity from
     * it.
     */
    public final DbSearchSuccessListener owner;

    public DbCreateFailListener(DbSearchSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception it) {
        GDriveBackupManager.instance.showBackupNotificationError(owner.state.activity,
                owner.state.activity.getString(R.string.backup_fail));
        FirebaseCrashlytics.getInstance().recordException(it);
        Timber.e(it, "Not possible to create %s. Terminating db backup process", "Database");
        FirebaseAnalytics.getInstance(owner.state.activity).logEvent("db_folder_create_fail", null);
    }
}
