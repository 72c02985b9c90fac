// Stands for com.bumptech.glide.request.transition.Transition (shrunk name f.c.a.p.i.b): extends it.
package f.c.a.p.i;

import com.bumptech.glide.request.transition.Transition;

public interface b<R> extends Transition<R> {
}
