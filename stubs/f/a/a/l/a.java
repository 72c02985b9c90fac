// Stands for com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt (shrunk name f.a.a.l.a): a is
// listItemsSingleChoice's default-argument helper (mask bit set = argument left out: 1 res, 2 items,
// 4 disabledIndices, 8 initialSelection = -1, 16 waitForPositiveButton = true, 32 selection); hands on to it.
package f.a.a.l;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class a {
    private a() {
    }

    public static MaterialDialog a(MaterialDialog dialog, Integer res, List<? extends CharSequence> items,
                                   int[] disabledIndices, int initialSelection, boolean waitForPositiveButton,
                                   Function3<? super MaterialDialog, ? super Integer, ? super CharSequence, Unit> selection,
                                   int mask) {
        return DialogSingleChoiceExtKt.listItemsSingleChoice(dialog,
                (mask & 1) != 0 ? null : res,
                (mask & 2) != 0 ? null : items,
                (mask & 4) != 0 ? null : disabledIndices,
                (mask & 8) != 0 ? -1 : initialSelection,
                (mask & 16) != 0 || waitForPositiveButton,
                -1, -1,
                (mask & 32) != 0 ? null : selection);
    }

    public static f.a.a.e a(f.a.a.e d, Integer res, List<? extends CharSequence> items,
                            int[] disabledIndices, int initialSelection, boolean waitForPositiveButton,
                            Function3<? super f.a.a.e, ? super Integer, ? super CharSequence, ?> selection,
                            int mask) {
        a(d.dialog, res, items, disabledIndices, initialSelection, waitForPositiveButton,
                (mask & 32) != 0 || selection == null ? null : (shown, index, text) -> {
                    selection.invoke(d, index, text);
                    return Unit.INSTANCE;
                }, mask & ~32);
        return d;
    }
}
