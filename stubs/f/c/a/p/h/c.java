// Stands for com.bumptech.glide.request.target.CustomTarget<Drawable> (shrunk name f.c.a.p.h.c): extends it.
// The library's onLoadCleared and onResourceReady are handed to g and b.
package f.c.a.p.h;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class c extends CustomTarget<Drawable> {
    public c(int width, int height) {
        super(width, height);
    }

    public abstract void g(Drawable placeholder);

    public abstract void b(Object resource, f.c.a.p.i.b transition);

    @Override
    public void onLoadCleared(Drawable placeholder) {
        g(placeholder);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        b(resource, transition == null ? null : (f.c.a.p.i.b<Drawable>) transition::transition);
    }
}
