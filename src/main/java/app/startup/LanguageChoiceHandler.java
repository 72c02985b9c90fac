/*
 * Handles a choice from a MaterialDialog list of languages. Index 0 stores the Bangla preference
 * value and any other index the English one, then the app is restarted.
 */
package app.startup;

import com.afollestad.materialdialogs.MaterialDialog;

import org.evvevan.R;
import org.evvevan.activity.MainActivity;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanguageChoiceHandler extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final MainActivity activity;

    public LanguageChoiceHandler(MainActivity mainActivity) {
        // Declares an arity of three to match the three invoke parameters.
        super(3);
        this.activity = mainActivity;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer index, CharSequence charSequence) {
        String string;
        // A null dialog or a null text makes the Kotlin parameter check throw; the following throw
        // null is never reached.
        if (dialog == null) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            throw null;
        } else if (charSequence != null) {
            AppUtils appUtils = AppUtils.INSTANCE;
            MainActivity mainActivity = this.activity;
            // The Integer is unboxed for this comparison, so a null index would throw
            // NullPointerException; for example, index 1 selects English.
            if (index == 0) {
                string = mainActivity.getString(R.string.pref_val_bangla);
            } else {
                string = mainActivity.getString(R.string.pref_val_english);
            }
            // The language value is saved before restartApp so that it is already in place when
            // the app starts again.
            appUtils.setLanguage(mainActivity, string);
            AppUtils.INSTANCE.restartApp(this.activity);
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(charSequence, "text");
            throw null;
        }
    }
}
