/*
 * Serves as the Kotlin callback for a MaterialDialog button, holding the dialog that invoke
 * dismisses.
 */
package org.evvevan.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Dismisses the dialog when its button is clicked.
 */
public final class DismissDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {

    public final MaterialDialog dialog;

    @Override
    public Unit invoke(MaterialDialog value) {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction(MaterialDialog dialog) {
        // The arity 1 matches Function1's single MaterialDialog argument.
        super(1);
        this.dialog = dialog;
    }
}
