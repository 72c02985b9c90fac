package app.ui.adapter;

import android.graphics.drawable.Drawable;

import org.evvevan.database.model.Patient;

/**
 * Puts a loaded drawable on the left of the holder's name text at its intrinsic size, clearing the
 * other three sides.
 */
public final class FemaleIconTarget extends f.c.a.p.h.c {
    public final PatientAdapter.PatientViewHolder holder;

    @Override
    public void g(Drawable drawable) {
        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void b(Object obj, f.c.a.p.i.b transition) {
        Drawable drawable = (Drawable) obj;
        //noinspection ConstantConditions
        if (drawable == null) {
            u.q.c.i.f("resource");
            throw null;
        }
        //noinspection ConstantConditions
        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Width and height go to the superclass. The adapter and patient arguments are not kept.
     */
    public FemaleIconTarget(int width, int height, PatientAdapter adapter,
                            PatientAdapter.PatientViewHolder holder, Patient patient) {
        super(width, height);
        this.holder = holder;
    }

}
