// Stands for androidx.lifecycle.MutableLiveData (shrunk package p.r): extends it; i is setValue, d is getValue.
package p.r;

public class MutableLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    public void i(T value) {
        setValue(value);
    }

    public T d() {
        return getValue();
    }
}
