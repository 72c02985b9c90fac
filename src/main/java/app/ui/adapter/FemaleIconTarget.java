/*
 * Glide CustomTarget that shows the loaded drawable beside a PatientViewHolder's name, loading at
 * the fixed width and height passed to the constructor. When Glide clears the request, the
 * drawable it hands over, a placeholder or null, replaces the icon, so a recycled row does not
 * keep the previous one.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.database.model.Patient;

/**
 * Puts a loaded drawable on the left of the holder's name text at its intrinsic size, clearing the
 * other three sides.
 */
public final class FemaleIconTarget extends CustomTarget<Drawable> {
    public final PatientAdapter.PatientViewHolder holder;

    @Override
    public void onLoadCleared(Drawable drawable) {
        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        //noinspection ConstantConditions
        if (drawable == null) {
            // A null resource fails this parameter check, which throws before the view is touched.
            Intrinsics.checkNotNullParameter(drawable, "resource");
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
