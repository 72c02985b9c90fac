// Stands for androidx.appcompat.app.AlertDialog.Builder (shrunk name p.b.c.j.a): extends it;
// b is setNegativeButton, a is create.
package p.b.c.j;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class a extends AlertDialog.Builder {
    public a(Context context, int themeResId) {
        super(context, themeResId);
    }

    public a b(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog a() {
        return create();
    }
}
