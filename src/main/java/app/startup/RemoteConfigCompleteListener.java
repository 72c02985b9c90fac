/*
 * Handles completion of a Firebase Remote Config task. It records whether the task succeeded in a
 * Bundle and, on success, logs the AdMob app and banner ids read from remote config. In both cases
 * it then logs a remote_config_download analytics event carrying that Bundle. It reads
 * mFirebaseRemoteConfig and firebaseAnalytics from the activity and throws if either one is still
 * null.
 */
package app.startup;

import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class RemoteConfigCompleteListener<TResult> implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task<Boolean> task) {
        if (task != null) {
            Bundle bundle = new Bundle();
            boolean succeeded = task.isSuccessful();
            // Success is stored as a long, 1 or 0, rather than a boolean.
            bundle.putLong("success", succeeded ? 1L : 0L);
            if (succeeded) {
                Timber.i("Firebase remote config onComplete successful");
                // Timber takes its format arguments as an array, so this one-element array fills
                // the single %s placeholder.
                Object[] appIdArgs = new Object[1];
                FirebaseRemoteConfig firebaseRemoteConfig = this.activity.mFirebaseRemoteConfig;
                if (firebaseRemoteConfig != null) {
                    // The remote config key is the text of a string resource, and the value logged
                    // is whatever string remote config holds for that key.
                    appIdArgs[0] = firebaseRemoteConfig.getString(this.activity.getString(R.string.admob_app_id));
                    Timber.d("Admob app id: %s", appIdArgs);
                    Object[] bannerArgs = new Object[1];
                    FirebaseRemoteConfig bannerRemoteConfig = this.activity.mFirebaseRemoteConfig;
                    if (bannerRemoteConfig != null) {
                        bannerArgs[0] = bannerRemoteConfig.getString(this.activity.getString(R.string.id_admob_banner));
                        Timber.d("Admob banner id: %s", bannerArgs);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                    throw null;
                }
            } else {
                Timber.w("Firebase remote config onComplete failed");
            }
            // This runs after both branches, so the event is logged for failed fetches too, with
            // success set to 0.
            FirebaseAnalytics firebaseAnalytics = this.activity.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("remote_config_download", bundle);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(task, "task");
            throw null;
        }
    }

    public RemoteConfigCompleteListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
