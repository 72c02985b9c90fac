// Stand-in for com.github.appintro.AppIntroPageTransformerType (AppIntro, not served): the page animations an
// intro can use while its slides scroll; only Zoom is used.
package com.github.appintro;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public abstract class AppIntroPageTransformerType implements ViewPager2.PageTransformer {

    private AppIntroPageTransformerType() {
    }

    /** The slide leaving or entering shrinks to 85 % and fades to half while it is off centre. */
    public static final class Zoom extends AppIntroPageTransformerType {
        public static final Zoom INSTANCE = new Zoom();

        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        private Zoom() {
        }

        @Override
        public void transformPage(View page, float position) {
            float offCentre = Math.min(1f, Math.abs(position));
            float scale = 1f - offCentre * (1f - MIN_SCALE);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f - offCentre * (1f - MIN_ALPHA));
        }
    }
}
