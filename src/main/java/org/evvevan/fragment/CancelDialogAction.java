/*
 * Negative-button callback for the settings confirmation dialogs. For ids 0 to 3 it only dismisses
 * the dialog it was built with and ignores the dialog argument passed to it.
 */
package org.evvevan.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;
    public final int id;

    public CancelDialogAction(int id, MaterialDialog dialog) {
        super(1);
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke(MaterialDialog it) {
        Unit unit = Unit.INSTANCE;
        int i = this.id;
        if (i == 0 || i == 1 || i == 2 || i == 3) {
            this.dialog.dismiss();
        } else {
            // Any other id throws a NullPointerException, because throw null throws one in Java.
            throw null;
        }
        return unit;
    }
}
