package app.startup;

import f.a.a.e;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import app.util.AppUtils;

import u.l;
import u.q.b.q_2;
import u.q.c.i;
import u.q.c.j;

/**
 * Handles a pick from the language dialog: stores the chosen language value, then restarts the
 * app.
 */
public final class LanguageChoiceHandler extends j implements q_2<e, Integer, CharSequence, l> {
    public final MainActivity activity;

    public LanguageChoiceHandler(MainActivity mainActivity) {
        super(3);
        this.activity = mainActivity;
    }

    @Override
    public l b(Object o, Object o1, Object o2) {
        e dialog = (e) o;
        int index = ((Number) o1).intValue();
        CharSequence charSequence = (CharSequence) o2;
        String string;
        if (dialog == null) {
            i.f("dialog");
            throw null;
        } else if (charSequence != null) {
            AppUtils appUtils = AppUtils.INSTANCE;
            MainActivity mainActivity = this.activity;
            // Only index 0 selects Bangla. Every other index, including out-of-range ones, falls
            // back to English.
            if (index == 0) {
                string = mainActivity.getString(R.string.pref_val_bangla);
            } else {
                string = mainActivity.getString(R.string.pref_val_english);
            }
            appUtils.setLanguage(mainActivity, string);
            AppUtils.INSTANCE.restartApp(this.activity);
            return l.a;
        } else {
            i.f("text");
            throw null;
        }
    }
}
