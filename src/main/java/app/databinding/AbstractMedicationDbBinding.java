/*
 * Holds the five text views that show a MedicineDbViewModel's values, plus the model itself in
 * mViewModel. The constructor is handed every view of the layout but keeps only those five text
 * views; the cards, the layout and the title views are accepted and not stored. setViewModel is
 * left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.billing.viewmodel.MedicineDbViewModel;

public abstract class AbstractMedicationDbBinding extends ViewDataBinding {
    public final TextView tvDosage;
    public final TextView tvGenericName;
    public final TextView tvIndication;
    public final TextView tvManufacturer;
    public final TextView tvTradeName;
    /**
     * Read on each executeBindings pass of MedicationDbBinding; while it is null, all five texts
     * are set to null.
     */
    public MedicineDbViewModel mViewModel;

    public AbstractMedicationDbBinding(Object bindingComponent, View root, int localFieldCount
         , CardView cvMedDbDosage, CardView cvMedDbIndication, CardView cvMedDbIntro, ConstraintLayout frameLayout2, TextView tvDosage, TextView tvGenericName, TextView tvIndication, TextView tvManufacturer, TextView tvTitleDosage, TextView tvTitleGenName, TextView tvTitleIndication, TextView tvTitleManufac, TextView tvTitleTradeName, TextView tvTradeName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvDosage = tvDosage;
        this.tvGenericName = tvGenericName;
        this.tvIndication = tvIndication;
        this.tvManufacturer = tvManufacturer;
        this.tvTradeName = tvTradeName;
    }

    public abstract void setViewModel(MedicineDbViewModel viewModel);
}
