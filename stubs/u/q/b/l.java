// Stands for kotlin.jvm.functions.Function1 (shrunk name u.q.b.l): extends it; d is invoke.
package u.q.b;

import kotlin.jvm.functions.Function1;

public interface l<P1, R> extends Function1<P1, R> {
    R d(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return d(p1);
    }
}
