// Stand-in for com.github.appintro.AppIntro2 (AppIntro, not served): an activity that shows the added slides
// (Fragments) in order in a ViewPager2, with a bar of skip, next and done buttons and a dot per slide. Skip
// and done hand the slide on screen to onSkipPressed / onDonePressed; next moves one slide on. The bar is
// built in code; its buttons carry the tags "skip", "next" and "done".
package com.github.appintro;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub builds the intro screen in code around a ViewPager2 whose adapter reads the slide
 * list, and it does not handle the back key, so back leaves the activity, unlike AppIntro, which
 * moves to the previous slide until the first.
 */
public abstract class AppIntro2 extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager2 pager;
    private LinearLayout indicator;
    private ImageButton skipButton;
    private ImageButton nextButton;
    private ImageButton doneButton;
    private int selectedIndicatorColor = Color.WHITE;
    private int unselectedIndicatorColor = 0x80FFFFFF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager2(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return slides.get(position);
            }

            @Override
            public int getItemCount() {
                return slides.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateControls();
            }
        });

        skipButton = button(android.R.drawable.ic_media_ff, "skip", v -> onSkipPressed(currentSlide()));
        nextButton = button(android.R.drawable.ic_media_play, "next",
                v -> pager.setCurrentItem(pager.getCurrentItem() + 1, false));
        doneButton = button(android.R.drawable.checkbox_on_background, "done", v -> onDonePressed(currentSlide()));
        indicator = new LinearLayout(this);
        indicator.setGravity(Gravity.CENTER);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x33000000);
        bar.addView(skipButton);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton);
        bar.addView(doneButton);

        FrameLayout root = new FrameLayout(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        updateControls();
    }

    private ImageButton button(int icon, String tag, View.OnClickListener listener) {
        ImageButton button = new ImageButton(this);
        button.setImageResource(icon);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTag(tag);
        button.setOnClickListener(listener);
        return button;
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyItemInserted(slides.size() - 1);
        updateControls();
    }

    public void setTransformer(AppIntroPageTransformerType transformer) {
        pager.setPageTransformer(transformer);
    }

    public void setIndicatorColor(int selectedIndicatorColor, int unselectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
        this.unselectedIndicatorColor = unselectedIndicatorColor;
        updateControls();
    }

    /** Called with the slide on screen when skip is pressed. */
    protected void onSkipPressed(Fragment currentFragment) {
    }

    /** Called with the last slide when done is pressed. */
    protected void onDonePressed(Fragment currentFragment) {
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    /** On the last slide done replaces next and skip; one dot per slide, the current one highlighted. */
    private void updateControls() {
        int current = pager.getCurrentItem();
        boolean last = current >= slides.size() - 1;
        skipButton.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
        indicator.removeAllViews();
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < slides.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? selectedIndicatorColor : unselectedIndicatorColor);
            View view = new View(this);
            view.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(view, params);
        }
    }
}
