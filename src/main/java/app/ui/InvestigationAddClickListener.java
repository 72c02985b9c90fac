/*
 * Handles a tap that adds the investigation chosen in the disease screen's spinner to that
 * disease's investigation list. It hides the keyboard, reads every stored investigation through
 * the fragment's view model, and takes the one at the spinner's selected position. A view and a
 * list entry are added only when that investigation is not already in disInvestigationList. A
 * duplicate or an empty store shows a toast and logs an analytics event, and a null list value
 * throws NullPointerException.
 */
package app.ui;

import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.evvevan.R;
import org.evvevan.database.model.Investigation;
import org.evvevan.fragment.DiseaseFragment;
import app.util.AppUtils;

public final class InvestigationAddClickListener implements View.OnClickListener {
    public final DiseaseFragment fragment;

    public InvestigationAddClickListener(DiseaseFragment diseaseFragment) {
        this.fragment = diseaseFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils appUtils = AppUtils.INSTANCE;
        FragmentActivity activity = this.fragment.getActivity();
        View rootView = DiseaseFragment.getBinding(this.fragment).getRoot();
        // The keyboard is hidden first, on every path, including the error toasts.
        appUtils.hideFragmentKeyboard(activity, rootView);
        // With no stored investigation there is nothing to pick.
        if (!DiseaseFragment.getViewModel(this.fragment)._investigationBox.getAll().isEmpty()) {
            List<Investigation> allInvestigations = DiseaseFragment.getViewModel(this.fragment)._investigationBox.getAll();
            Spinner spinner = DiseaseFragment.getBinding(this.fragment).spDisInvestigation;
            // The spinner position indexes getAll() directly, so the spinner must list
            // investigations in store order; position 0 picks the first stored investigation.
            Investigation investigation = allInvestigations.get(spinner.getSelectedItemPosition());
            List<Investigation> selected = DiseaseFragment.getViewModel(this.fragment).disInvestigationList.getValue();
            // Duplicate detection relies on Investigation equality; a missing list value yields
            // null and leads to the NullPointerException below.
            Boolean alreadyAdded = selected != null ? Boolean.valueOf(selected.contains(investigation)) : null;
            if (alreadyAdded != null) {
                if (!alreadyAdded.booleanValue()) {
                    // The on-screen row is added before the list entry, and the list is changed in
                    // place rather than replaced with a new value.
                    this.fragment.addInvestigationView(investigation);
                    List<Investigation> currentInvestigations = DiseaseFragment.getViewModel(this.fragment).disInvestigationList.getValue();
                    if (currentInvestigations != null) {
                        currentInvestigations.add(investigation);
                        return;
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    // A duplicate gets a short toast, while an empty store below gets a long one.
                    Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.chose_investigation_dif), Toast.LENGTH_SHORT).show();
                    FirebaseAnalytics.getInstance(this.fragment.requireContext()).logEvent("chose_dif_investigation", null);
                    return;
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.create_investigation_first), Toast.LENGTH_LONG).show();
            FirebaseAnalytics.getInstance(this.fragment.requireContext()).logEvent("create_investigation_first", null);
        }
    }
}
