/*
 * Shared base for a medication form binding: a concrete subclass maps the layout's views, passes
 * them positionally to the constructor and implements setViewModel. After construction, the public
 * final fields are the only handles this class keeps to the two text inputs and six spinners.
 * mViewModel is a plain public field with no locking or change notification of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import app.billing.viewmodel.MedicineViewModel;

/**
 * Base for a form binding that exposes two EditTexts, six spinners and a MedicineViewModel.
 */
abstract public class AbstractMedicationFormBinding extends ViewDataBinding {
    // views
    public final EditText nameEdit;
    /**
     * descriptionEdit is the ninth view argument and nameEdit the eighth; both are final, so they
     * cannot be repointed after construction.
     */
    public final EditText descriptionEdit;
    public final Spinner spMedEve;
    public final Spinner spMedMor;
    public final Spinner spMedNight;
    public final Spinner spMedNoon;
    public final Spinner spMedTime;
    public final Spinner spMedType;
    // variables
    public MedicineViewModel mViewModel;

    /**
     * There are 24 positional arguments: seven CardViews, two EditTexts, one layout, six Spinners
     * and eight TextViews. Swapping two of one type still compiles but binds the wrong view, so
     * the order must match the subclass's bindings slots.
     */
    protected AbstractMedicationFormBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.cardview.widget.CardView cvAccTran
            , androidx.cardview.widget.CardView cvAddPb
            , androidx.cardview.widget.CardView cvDisMeds
            , androidx.cardview.widget.CardView cvDiseases
            , androidx.cardview.widget.CardView cvDisGroupsAdd
            , androidx.cardview.widget.CardView cvMed
            , androidx.cardview.widget.CardView cvPatient
            , android.widget.EditText nameEdit
            , android.widget.EditText descriptionEdit
            , androidx.constraintlayout.widget.ConstraintLayout frameLayout3
            , android.widget.Spinner spMedEve
            , android.widget.Spinner spMedMor
            , android.widget.Spinner spMedNight
            , android.widget.Spinner spMedNoon
            , android.widget.Spinner spMedTime
            , android.widget.Spinner spMedType
            , android.widget.TextView textView12
            , android.widget.TextView textView16
            , android.widget.TextView textView17
            , android.widget.TextView textView18
            , android.widget.TextView textView19
            , android.widget.TextView textView10
            , android.widget.TextView textView11
            , android.widget.TextView textView9
    ) {
        // Of the 24 views passed in, only these eight are kept; the CardViews, the
        // ConstraintLayout and the TextViews go to no field, so they are not reachable through
        // this binding.
        super(bindingComponent, root, localFieldCount);
        this.nameEdit = nameEdit;
        this.descriptionEdit = descriptionEdit;
        // Spinners are stored in parameter order, first to sixth. Code that picks a spinner by
        // position depends on that order.
        this.spMedEve = spMedEve;
        this.spMedMor = spMedMor;
        this.spMedNight = spMedNight;
        this.spMedNoon = spMedNoon;
        this.spMedTime = spMedTime;
        this.spMedType = spMedType;
    }

    /**
     * The implementation keeps the view model in mViewModel.
     */
    public abstract void setViewModel(MedicineViewModel viewModel);

}
