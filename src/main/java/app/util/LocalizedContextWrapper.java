/*
 * Builds a context whose resources use a chosen locale, picks the locale-setting API by platform
 * level, and wraps the result in a plain ContextWrapper.
 */
package app.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocalizedContextWrapper extends ContextWrapper {
    public LocalizedContextWrapper(Context base) {
        super(base);
    }

    public final ContextWrapper createLocalizedContext(Context c, Locale userLocale) {
        Context newContext = c;
        Configuration conf;
        Resources res = newContext.getResources();
        conf = res.getConfiguration();
        // From API 24 the locale list is set on the configuration and also made the process-wide
        // default list; from API 17 only the single locale is set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            conf.setLocale(userLocale);
            LocaleList localeList = new LocaleList(userLocale);
            LocaleList.setDefault(localeList);
            conf.setLocales(localeList);
            newContext = newContext.createConfigurationContext(conf);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            conf.setLocale(userLocale);
            newContext = newContext.createConfigurationContext(conf);
        } else {
            // On older versions no new context is created: the existing resources are updated in
            // place, so the returned wrapper wraps c itself.
            conf.locale = userLocale;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }

        return new ContextWrapper(newContext);
    }
}
