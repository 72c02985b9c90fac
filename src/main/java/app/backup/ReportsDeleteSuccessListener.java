/*
 * Reacts to a successful delete of the reports data. It posts EventReportsDeleteCompleted on the
 * default EventBus, logs the result and sends an analytics event. When the query listener is
 * silent, it does none of these.
 */
package app.backup;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.events.EventReportsDeleteCompleted;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public final class ReportsDeleteSuccessListener<TResult> implements OnSuccessListener<Void> {
    public final ReportsDeleteQueryListener state;

    @Override
    public void onSuccess(Void result) {
        // When the query listener is silent, nothing is posted, logged or reported.
        if (state.silent) {
            // Nothing to do when silent.
            return;
        }

        // Subscribers registered on the default bus receive this event as the signal that the
        // delete finished.
        EventBus.getDefault().post(new EventReportsDeleteCompleted());
        Timber.d("Deleted reports dir from GDrive!");

        // The analytics event is sent after the bus post, and only on the non-silent path.
        FirebaseAnalytics.getInstance(state.activity).logEvent("reports_delete_success", null);
    }

    public ReportsDeleteSuccessListener(ReportsDeleteQueryListener state) {
        this.state = state;
    }
}
