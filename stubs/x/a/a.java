// Stands for timber.log.Timber (shrunk name x.a.a): hands on to it.
package x.a;

import timber.log.Timber;

public final class a {
    /** Timber's forest as the code walks it: one tree that hands each call on to every planted tree. */
    public static final b[] b = {new b()};

    private a() {
    }

    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void b(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void c(Throwable t) {
        Timber.e(t);
    }

    public static void d(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void e(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void f(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void g(String message, Object... args) {
        Timber.w(message, args);
    }

    /** Stands for timber.log.Timber.Tree; b(Throwable, String, Object...) is Tree.d. */
    public static final class b {
        public void b(Throwable t, String message, Object... args) {
            Timber.d(t, message, args);
        }
    }
}
