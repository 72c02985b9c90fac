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

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Spinner firstSpinner;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final FlowLayout firstFlowLayout;
    public final FlowLayout secondFlowLayout;
    public final FlowLayout thirdFlowLayout;
    public final Spinner secondSpinner;
    public final Spinner thirdSpinner;

    public DiseaseViewModel mViewModel;

    /**
     * The four cards, the content layout and the five labels are accepted but never stored.
     * thirdButton follows the cards, and secondSpinner and thirdSpinner follow contentLayout, so
     * positional arguments must keep this exact order.
     */
    public AbstractDiseaseDetailBinding(Object bindingComponent, View root, int localFieldCount, Button firstButton, Button secondButton, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard, Button thirdButton, Spinner firstSpinner, EditText firstEditText, EditText secondEditText, FlowLayout firstFlowLayout, FlowLayout secondFlowLayout, FlowLayout thirdFlowLayout, ConstraintLayout contentLayout, Spinner secondSpinner, Spinner thirdSpinner, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstSpinner = firstSpinner;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.firstFlowLayout = firstFlowLayout;
        this.secondFlowLayout = secondFlowLayout;
        this.thirdFlowLayout = thirdFlowLayout;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
    }


    public abstract void setViewModel(DiseaseViewModel viewModel);

    public DiseaseViewModel getViewModel() {
        return mViewModel;
    }
}
