package app.utf8;

import com.google.flatbuffers.Utf8Old;

import java.util.function.Supplier;

/** A {@link Supplier} of new {@code Utf8Old.Cache} instances. */
public final class Utf8CacheSupplier implements Supplier {

    /**
     * Shared instance. The supplier keeps no state, so one serves every caller.
     */
    public static final Utf8CacheSupplier instance = new Utf8CacheSupplier();

    /**
     * Creates a new {@code Utf8Old.Cache} instance, never {@code null}.
     */
    @Override
    public final Object get() {
        ThreadLocal<Utf8Old.Cache> cache = Utf8Old.b;
        return new Utf8Old.Cache();
    }
}
