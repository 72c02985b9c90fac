// Stands for Kotlin's compareValues, kotlin.comparisons.ComparisonsKt (a name that never existed in a library): hands on to it.
package common.support.util.helpers;

import kotlin.comparisons.ComparisonsKt;

public final class CompareUtils {
    private CompareUtils() {
    }

    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
