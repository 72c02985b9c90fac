// Stands for kotlin.jvm.functions.Function0 (shrunk name u.q.b.a): extends it.
package u.q.b;

import kotlin.jvm.functions.Function0;

public interface a<R> extends Function0<R> {
}
