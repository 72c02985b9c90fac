/*
 * Inflates the second intro page with a white background; it holds no state or listeners, and
 * onDestroyView only delegates to its superclass.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.evvevan.R;

public final class SecondIntroFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View fragmentRoot = layoutInflater.inflate(R.layout.fragment_second_intro, viewGroup, false);
        // The white background covers whatever lies underneath.
        fragmentRoot.setBackgroundColor(Color.WHITE);
        return fragmentRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
