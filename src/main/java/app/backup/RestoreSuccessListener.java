/*
 * Success counterpart of RestoreFailListener; both read the activity from a parent
 * RestoreSearchSuccessListener. Only this one posts an event, so EventBus subscribers hear of a
 * restore only when it succeeds.
 */
package app.backup;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.events.EventDbRestoreCompleted;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * After a database restore succeeds, posts a EventDbRestoreCompleted event and logs the restore-success analytics
 * event.
 */
public final class RestoreSuccessListener<TResult> implements OnSuccessListener<Void> {
    public final RestoreSearchSuccessListener parent;

    @Override
    public final void onSuccess(final Void result) {
        Timber.i("DB Restoration successful");
        EventBus.getDefault().post(new EventDbRestoreCompleted());
        FirebaseAnalytics.getInstance(this.parent.activity).logEvent("backup_restore_success", null);
    }

    public RestoreSuccessListener(final RestoreSearchSuccessListener parent) {
        this.parent = parent;
    }
}
