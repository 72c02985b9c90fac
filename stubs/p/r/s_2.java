// Stands for androidx.lifecycle.Observer (shrunk name p.r.s_2): extends it; d is onChanged.
package p.r;

import androidx.lifecycle.Observer;

public interface s_2<T> extends Observer<T> {
    void d(T t);

    @Override
    default void onChanged(T t) {
        d(t);
    }
}
