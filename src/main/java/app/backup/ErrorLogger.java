/*
 * Logs a failed Task's exception through Timber, using one shared listener instance.
 */
package app.backup;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ErrorLogger implements OnFailureListener {
    /**
     * Holds no state, so one instance serves every Task it is attached to.
     */
    public static final ErrorLogger instance = new ErrorLogger();

    /**
     * Logs the failure.
     */
    @Override
    public final void onFailure(Exception exception) {
        // A null exception throws instead of being logged.
        if (exception != null) {
            Timber.e(exception);
        } else {
            Intrinsics.checkNotNullParameter(null, "exception");
            throw null;
        }
    }
}
