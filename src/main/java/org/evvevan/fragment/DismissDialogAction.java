package org.evvevan.fragment;

import f.a.a.e;

import u.q.b.l;
import u.q.c.j;

/**
 * Dismisses the dialog when its button is clicked.
 */
public final class DismissDialogAction extends j implements l<e, u.l> {

    public final e dialog;

    /**
     * The dialog held by this action is dismissed; the argument is ignored.
     */
    @Override
    public u.l d(e value) {
        this.dialog.dismiss();
        return u.l.a;
    }

    public DismissDialogAction(e dialog) {
        super(1);
        this.dialog = dialog;
    }
}
