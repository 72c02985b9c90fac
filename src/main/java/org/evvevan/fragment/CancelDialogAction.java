package org.evvevan.fragment;

import f.a.a.e;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Only dismisses the dialog. Ids 0 to 3 mirror ConfirmDialogAction, and any other id throws a
 * NullPointerException.
 */
public final class CancelDialogAction extends Lambda<Unit> implements Function1<e, Unit> {
    public final Object $dialog;
    public final int $id;

    public CancelDialogAction(int i, Object obj) {
        super(1);
        this.$id = i;
        this.$dialog = obj;
    }

    @Override
    public final Unit invoke(e it) {
        Unit unit = Unit.INSTANCE;
        int i = this.$id;
        if (i == 0 || i == 1 || i == 2 || i == 3) {
            ((e) this.$dialog).dismiss();
        } else {
            throw null;
        }
        return unit;
    }
}
