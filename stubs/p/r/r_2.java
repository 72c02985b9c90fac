// Stands for androidx.lifecycle.MutableLiveData (shrunk name p.r.r_2): extends it; e is observe, i is setValue.
// The library's observe and setValue are handed to e and i, so a subclass overriding those sees every call.
package p.r;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class r_2<T> extends MutableLiveData<T> {
    public void e(l owner, s_2<? super T> observer) {
        super.observe(owner, observer);
    }

    public void i(T value) {
        super.setValue(value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        e(owner instanceof l ? (l) owner : owner::getLifecycle,
                observer instanceof s_2 ? (s_2<? super T>) observer : observer::onChanged);
    }

    @Override
    public void setValue(T value) {
        i(value);
    }
}
