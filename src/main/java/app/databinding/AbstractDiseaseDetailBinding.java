/*
 * Base type for the data binding of a disease detail screen. The concrete subclass passes in the
 * views, and this class keeps the buttons, spinners, edit texts and flow layouts as public final
 * fields. The view model lives in mViewModel. setViewModel is abstract, so the subclass decides
 * how storing it affects the views, while getViewModel only reads the field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import app.billing.viewmodel.DiseaseViewModel;

/**
 * Holds three buttons, three spinners, two edit texts, three flow layouts and the disease view
 * model.
 */
public abstract class AbstractDiseaseDetailBinding extends ViewDataBinding {

    public final Button btnAddDisAdvice;
    public final Button btnAddDisInvestigation;
    public final Button disImBtnAddMed;
    public final Spinner disSpMed;
    public final EditText etDesc;
    public final EditText etNameDis;
    public final FlowLayout flDisAdviceList;
    public final FlowLayout flDisInvestigationList;
    public final FlowLayout flDisMedPatList;
    public final Spinner spDisAdvice;
    public final Spinner spDisInvestigation;

    /**
     * Null until a view model is set; getViewModel reads this field directly.
     */
    public DiseaseViewModel mViewModel;

    /**
     * The four cards, the content layout and the five labels are accepted but never stored.
     * disImBtnAddMed follows the cards, and spDisAdvice and spDisInvestigation follow frameLayout3, so
     * positional arguments must keep this exact order.
     */
    public AbstractDiseaseDetailBinding(Object bindingComponent, View root, int localFieldCount, Button btnAddDisAdvice, Button btnAddDisInvestigation, CardView cvDisAdvices, CardView cvDisInvestigations, CardView cvDisMeds, CardView cvDisease, Button disImBtnAddMed, Spinner disSpMed, EditText etDesc, EditText etNameDis, FlowLayout flDisAdviceList, FlowLayout flDisInvestigationList, FlowLayout flDisMedPatList, ConstraintLayout frameLayout3, Spinner spDisAdvice, Spinner spDisInvestigation, TextView textView10, TextView textView19, TextView textView191, TextView textView192, TextView textView9) {
        // bindingComponent, root and localFieldCount go unchanged to ViewDataBinding before any
        // view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.btnAddDisAdvice = btnAddDisAdvice;
        this.btnAddDisInvestigation = btnAddDisInvestigation;
        this.disImBtnAddMed = disImBtnAddMed;
        this.disSpMed = disSpMed;
        this.etDesc = etDesc;
        this.etNameDis = etNameDis;
        this.flDisAdviceList = flDisAdviceList;
        this.flDisInvestigationList = flDisInvestigationList;
        this.flDisMedPatList = flDisMedPatList;
        this.spDisAdvice = spDisAdvice;
        this.spDisInvestigation = spDisInvestigation;
    }


    /**
     * Implemented by the concrete binding; set the view model through this method rather than by
     * writing mViewModel.
     */
    public abstract void setViewModel(DiseaseViewModel viewModel);

    /**
     * Returns whatever mViewModel holds, which may be null.
     */
    public DiseaseViewModel getViewModel() {
        return mViewModel;
    }
}
