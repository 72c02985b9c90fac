/*
 * Handles a tap that adds the advice chosen in the disease screen's spinner to that disease's
 * advice list. It hides the keyboard, reads every stored advice through the fragment's view model,
 * and takes the one at the spinner's selected position. It adds a view and a list entry only when
 * that advice is not already in disAdviceList. A duplicate or an empty store shows a toast and
 * logs an analytics event instead.
 */
package app.ui;

import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.evvevan.R;
import org.evvevan.database.model.Advice;
import org.evvevan.fragment.DiseaseFragment;
import app.util.AppUtils;

public final class AdviceAddClickListener implements View.OnClickListener {
    public final DiseaseFragment fragment;

    public AdviceAddClickListener(DiseaseFragment diseaseFragment) {
        this.fragment = diseaseFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils appUtils = AppUtils.INSTANCE;
        FragmentActivity activity = this.fragment.getActivity();
        View rootView = DiseaseFragment.getBinding(this.fragment).getRoot();
        // The keyboard is hidden first, on every path, before any check runs.
        appUtils.hideFragmentKeyboard(activity, rootView);
        // With no stored advice there is nothing to pick.
        if (!DiseaseFragment.getViewModel(this.fragment)._adviceBox.getAll().isEmpty()) {
            List<Advice> allAdvices = DiseaseFragment.getViewModel(this.fragment)._adviceBox.getAll();
            Spinner spinner = DiseaseFragment.getBinding(this.fragment).spDisAdvice;
            // The spinner position indexes getAll() directly, so the spinner must list advice in
            // the same order as the store; position 2 picks the third stored advice.
            Advice advice = allAdvices.get(spinner.getSelectedItemPosition());
            List<Advice> selected = DiseaseFragment.getViewModel(this.fragment).disAdviceList.getValue();
            // contains relies on Advice equality; a null list value becomes null here and ends in
            // the NullPointerException below.
            Boolean alreadyAdded = selected != null ? Boolean.valueOf(selected.contains(advice)) : null;
            if (alreadyAdded != null) {
                if (!alreadyAdded.booleanValue()) {
                    // The on-screen view is added before the list entry, and the list is changed
                    // in place with no new value set on it.
                    this.fragment.addAdviceView(advice);
                    List<Advice> currentAdvices = DiseaseFragment.getViewModel(this.fragment).disAdviceList.getValue();
                    if (currentAdvices != null) {
                        currentAdvices.add(advice);
                        return;
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.chose_advice_dif), Toast.LENGTH_SHORT).show();
                    FirebaseAnalytics.getInstance(this.fragment.requireContext()).logEvent("chose_dif_advice", null);
                    return;
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.create_advice_first), Toast.LENGTH_LONG).show();
            FirebaseAnalytics.getInstance(this.fragment.requireContext()).logEvent("create_advice_first", null);
        }
    }
}
