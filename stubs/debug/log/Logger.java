// Stands for timber.log.Timber's verbose log, Timber.v (a name that never existed in a library): hands on to it.
package debug.log;

import timber.log.Timber;

public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Timber.v(message);
    }
}
