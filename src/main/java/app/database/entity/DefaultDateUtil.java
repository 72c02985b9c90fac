/*
 * Formats today's date in the default time zone as four-digit year, two-digit month and two-digit
 * day, logs it at verbose level, and returns it.
 */
package app.database.entity;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import timber.log.Timber;

public final class DefaultDateUtil {

    @SuppressLint("SimpleDateFormat")
    public static final String getDefaultDate() {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final Calendar today = Calendar.getInstance();
        final String defaultDate = dateFormat.format(today.getTime());
        Timber.v("Setting date: %s", defaultDate);
        return defaultDate;
    }

}
