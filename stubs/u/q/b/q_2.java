// Stands for kotlin.jvm.functions.Function3 (shrunk name u.q.b.q_2): extends it; b is invoke.
package u.q.b;

import kotlin.jvm.functions.Function3;

public interface q_2<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
    R b(Object p1, Object p2, Object p3);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return b(p1, p2, p3);
    }
}
