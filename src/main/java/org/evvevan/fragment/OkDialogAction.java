package org.evvevan.fragment;

import f.a.a.e;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Closes the dialog given at construction, not the one passed to invoke.
 */
public final class OkDialogAction extends Lambda<Unit> implements Function1<e, Unit> {
    public final e $dialog;

    public OkDialogAction(e dialog) {
        super(1);
        this.$dialog = dialog;
    }

    @Override
    public Unit invoke(e it) {
        this.$dialog.dismiss();
        return Unit.INSTANCE;
    }
}
