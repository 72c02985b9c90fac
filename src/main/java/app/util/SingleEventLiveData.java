package app.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {
    public final AtomicBoolean hasPendingValue = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // Only one wrapped observer can win the flag for each value, so extra observers are warned
        // about here.
        boolean hasActiveObservers = hasActiveObservers();
        if (hasActiveObservers) {
            Timber.w("Multiple observers registered but only one will be notified of changes.");
        }

        // Deliver each value only once after it has been set
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                // The true-to-false swap lets a value through once. A repeat delivery without a
                // new setValue() call is dropped.
                if (hasPendingValue.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }


    @Override
    public void setValue(T t) {
        // The flag is set before super.setValue so that it is already true when the wrapper sees
        // this value.
        hasPendingValue.set(true);
        super.setValue(t);
    }
}
