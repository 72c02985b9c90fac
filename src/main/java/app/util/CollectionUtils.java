/*
 * Static-only helper. listOf returns Collections.singletonList, which is immutable, so add or
 * remove throws UnsupportedOperationException.
 */
package app.util;

import java.util.Collections;
import java.util.List;

/**
 * Collection helpers for Java callers; listOf gives a one-element list, as Kotlin's listOf does.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
