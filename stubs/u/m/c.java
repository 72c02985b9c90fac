// Stands for kotlin.collections.ArraysKt (shrunk name u.m.c): hands on to it; i is toList.
package u.m;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class c {
    private c() {
    }

    public static <T> List<T> i(T[] array) {
        return ArraysKt.toList(array);
    }
}
