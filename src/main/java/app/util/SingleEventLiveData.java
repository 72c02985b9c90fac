package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

import p.r.l;
import p.r.r_2;
import p.r.s_2;

public final class SingleEventLiveData<T> extends r_2<T> {
    public final AtomicBoolean hasPendingValue = new AtomicBoolean(false);

    @Override
    public void e(l owner, final s_2<? super T> observer) {
        // Only one wrapped observer can win the flag for each value, so extra observers are warned
        // about here.
        boolean hasActiveObservers = hasActiveObservers();
        if (hasActiveObservers) {
            x.a.a.g("Multiple observers registered but only one will be notified of changes.");
        }

        // Deliver each value only once after it has been set
        super.e(owner, new s_2<T>() {
            @Override
            public final void d(T t) {
                // The true-to-false swap lets a value through once. A repeat delivery without a
                // new i() call is dropped.
                if (hasPendingValue.compareAndSet(true, false)) {
                    observer.d(t);
                }
            }
        });
    }


    @Override
    public void i(T t) {
        // The flag is set before super.i so that it is already true when the wrapper sees this
        // value.
        hasPendingValue.set(true);
        super.i(t);
    }
}
