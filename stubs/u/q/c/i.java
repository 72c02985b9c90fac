// Stands for kotlin.jvm.internal.Intrinsics (shrunk name u.q.c.i): hands on to it.
package u.q.c;

import kotlin.jvm.internal.Intrinsics;

public final class i {
    private i() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void e() {
        Intrinsics.throwNpe();
    }

    /** throwParameterIsNullException: the public check throws the same error for a null parameter. */
    public static void f(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    public static void g(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
