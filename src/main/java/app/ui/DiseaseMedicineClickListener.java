/*
 * Handles a click that adds the medicine chosen in the disease screen's spinner to that disease's
 * medicine list. It reads the stored medicines from the fragment's view model and picks the one at
 * the spinner's selected position. If a medicine with the same name is already listed, it rejects
 * the choice. Otherwise it turns the medicine into a disease entry, shows it through the fragment
 * and appends it to disMedList. Each read of the fragment's viewModel or binding throws if that
 * property has not been set yet.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.AbstractDiseaseDetailBinding;
import app.util.AppUtils;
import app.billing.viewmodel.DiseaseViewModel;
import org.evvevan.R;
import org.evvevan.database.model.Medicine;
import org.evvevan.database.model.MedicineDis;
import org.evvevan.fragment.DiseaseFragment;

public final class DiseaseMedicineClickListener implements View.OnClickListener {
    public final DiseaseFragment diseaseFragment;

    public DiseaseMedicineClickListener(DiseaseFragment diseaseFragment) {
        this.diseaseFragment = diseaseFragment;
    }

    @Override
    public final void onClick(View view) {
        DiseaseFragment fragment = diseaseFragment;
        DiseaseViewModel boxViewModel = fragment.viewModel;
        if (boxViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // With no stored medicines there is nothing to pick, so the user is told to create one
        // first and the event is logged.
        if (boxViewModel.medBox.getAll().isEmpty()) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.create_med_first), Toast.LENGTH_LONG).show();
            FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("create_med_first", null);
        } else {
            DiseaseViewModel medicineViewModel = fragment.viewModel;
            if (medicineViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            List<Medicine> medicineList = medicineViewModel.medBox.getAll();
            Intrinsics.checkExpressionValueIsNotNull(medicineList, "_medBox.all");
            AbstractDiseaseDetailBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The spinner position indexes straight into getAll(), so the spinner must list the
            // same medicines in the same order.
            Medicine newMedicine = medicineList.get(binding.disSpMed.getSelectedItemPosition());
            DiseaseViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            List<MedicineDis> addedMedicines = viewModel.disMedList.getValue();
            if (addedMedicines == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Names are compared with the null-safe TextUtils.equals, and the first matching entry
            // ends the scan. For example, choosing a medicine whose name is already listed shows
            // the toast and returns without changing the list.
            boolean found = false;
            Iterator<MedicineDis> it = addedMedicines.iterator();
            while (true) {
                if (!it.hasNext()) {
                    found = false;
                    break;
                }
                MedicineDis next = it.next();
                if (TextUtils.equals(next.getName(), newMedicine.getName())) {
                    found = true;
                    break;
                }
            }
            if (found) {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.chose_med_dif), Toast.LENGTH_SHORT).show();
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("chose_dif_dis", null);
                return;
            }
            MedicineDis newMedicineDis = AppUtils.INSTANCE.toMedicineDis(newMedicine);
            // Each new entry starts with a duration of 1.
            newMedicineDis.setDuration(1);
            // Only an empty or null time is replaced, with a default text picked by the activity's
            // language.
            if (TextUtils.isEmpty(newMedicineDis.getMedTime())) {
                newMedicineDis.setMedTime(AppUtils.INSTANCE.isLanguageBangla(fragment.requireActivity()) ? "খাবারের আগে অথবা পরে" : "Before or after meal");
            }
            // The view is added before the entry is appended to the list.
            fragment.addMedicineView(newMedicineDis);
            DiseaseViewModel diseaseViewModel = fragment.viewModel;
            if (diseaseViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            List<MedicineDis> currentMedicines = diseaseViewModel.disMedList.getValue();
            if (currentMedicines == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The entry is appended in place to the list that disMedList holds. No new value is
            // set on disMedList, so this step alone does not notify its observers.
            currentMedicines.add(newMedicineDis);
        }
    }
}
