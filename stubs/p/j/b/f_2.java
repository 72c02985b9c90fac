// Stands for the data-binding adapters (shrunk holder p.j.b.f_2): W is TextViewBindingAdapter.setText,
// L is CompoundButtonBindingAdapter.setChecked; hands on to them.
package p.j.b;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class f_2 {
    private f_2() {
    }

    public static void W(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void L(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }
}
