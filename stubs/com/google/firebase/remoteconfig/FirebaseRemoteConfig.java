// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, not served).
// There is no config server: the active values are the in-app defaults, read from the XML resource given to
// setDefaultsAsync (<defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>), and a fetch
// finds nothing new to activate.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public final class FirebaseRemoteConfig {
    /** The strings Remote Config reads as true; every other value reads as false. */
    private static final List<String> TRUE_VALUES = Arrays.asList("1", "true", "t", "yes", "y", "on");

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The resources of the running application: the process's current one, which Firebase's init provider
     * would have been handed.
     */
    private static Context currentApplication() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                return application;
            }
        } catch (ReflectiveOperationException e) {
            Timber.e(e, "No running application");
        }
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = currentApplication().getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlResourceParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlResourceParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null) {
                        // An entry with a key but no value tag is kept here as "", while Firebase
                        // skips it with a warning.
                        parsed.put(key, value == null ? "" : value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Remote config defaults %d could not be read", resourceId);
            // A parse failure fails the task and leaves the old defaults here; Firebase logs it
            // and sets the entries read before the failure.
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        Timber.d("Remote config defaults set: %s", parsed);
        return Tasks.forResult(null);
    }

    /** Resolves to false: with no config server there are never fetched values to activate. */
    public Task<Boolean> fetchAndActivate() {
        Timber.d("Remote config fetch (minimum interval %d s): no server, defaults stay active",
                settings.minimumFetchIntervalInSeconds);
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        synchronized (defaults) {
            String value = defaults.get(key);
            return value == null ? "" : value;
        }
    }

    public boolean getBoolean(String key) {
        return TRUE_VALUES.contains(getString(key).toLowerCase());
    }
}
