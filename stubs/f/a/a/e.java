// Stands for com.afollestad.materialdialogs.MaterialDialog (shrunk name f.a.a.e). MaterialDialog is final, so
// this holds one and hands on to it. The statics are Kotlin's default-argument helpers (mask bit set = argument
// left out): f title, b and e message, d positiveButton, c negativeButton. Button callbacks get this holder.
package f.a.a;

import android.content.Context;

import com.afollestad.materialdialogs.DialogBehavior;
import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class e {
    public final MaterialDialog dialog;

    public e(Context context, DialogBehavior behavior, int mask) {
        this.dialog = new MaterialDialog(context, (mask & 2) != 0 ? MaterialDialog.getDEFAULT_BEHAVIOR() : behavior);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static e f(e d, Integer res, String text, int mask) {
        d.dialog.title((mask & 1) != 0 ? null : res, (mask & 2) != 0 ? null : text);
        return d;
    }

    public static e b(e d, Integer res, CharSequence text, Function1 applySettings, int mask) {
        d.dialog.message((mask & 1) != 0 ? null : res, (mask & 2) != 0 ? null : text,
                (mask & 4) != 0 ? null : applySettings);
        return d;
    }

    public static e e(e d, Integer res, CharSequence text, Function1 applySettings, int mask) {
        return b(d, res, text, applySettings, mask);
    }

    public static e d(e d, Integer res, CharSequence text, Function1<? super e, ?> click, int mask) {
        d.dialog.positiveButton((mask & 1) != 0 ? null : res, (mask & 2) != 0 ? null : text,
                d.callback((mask & 4) != 0 ? null : click));
        return d;
    }

    public static e c(e d, Integer res, CharSequence text, Function1<? super e, ?> click, int mask) {
        d.dialog.negativeButton((mask & 1) != 0 ? null : res, (mask & 2) != 0 ? null : text,
                d.callback((mask & 4) != 0 ? null : click));
        return d;
    }

    Function1<MaterialDialog, Unit> callback(Function1<? super e, ?> click) {
        if (click == null) {
            return null;
        }
        return shown -> {
            click.invoke(this);
            return Unit.INSTANCE;
        };
    }
}
