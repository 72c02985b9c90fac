// Stands for kotlin.jvm.internal.Lambda (shrunk name u.q.c.j): extends it. Its subclasses return u.l (kotlin.Unit),
// and Lambda is generic since Kotlin 1.4, so this is Lambda<u.l>.
package u.q.c;

import kotlin.jvm.internal.Lambda;

public abstract class j extends Lambda<u.l> {
    public j(int arity) {
        super(arity);
    }
}
