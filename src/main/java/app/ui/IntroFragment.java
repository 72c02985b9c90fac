/*
 * Shows the first intro page by inflating its layout and giving the view a white background.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;

public final class IntroFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // Passing false leaves attaching the view to the container to the fragment system.
            View view = inflater.inflate(R.layout.fragment_first_intro, container, false);
            view.setBackgroundColor(Color.WHITE);
            return view;
        }
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
