/*
 * Positive-button callback for the settings help dialog. It ignores the dialog argument from the
 * library and dismisses the one it was built with.
 */
package org.evvevan.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OkDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;

    public OkDialogAction(MaterialDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(MaterialDialog it) {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
