// Stands for androidx.fragment.app.DialogFragment (shrunk name p.o.c.c): extends it; the library's
// onCreateDialog is handed to g.
package p.o.c;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class c extends DialogFragment {
    public Dialog g(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return g(savedInstanceState);
    }
}
