/*
 * Declares the binding for a record form: amount, date and note edit texts, a deposit and charge
 * radio pair, a type spinner and the current RecordViewModel, with setViewModel left to a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.billing.viewmodel.RecordViewModel;

public abstract class RecordFormBinding extends ViewDataBinding {

    public final EditText etRecAmount;
    public final EditText etRecDate;
    public final EditText etRecNote;
    public final RadioButton rbDeposit;
    public final RadioButton rbCharge;
    public final Spinner typeSpinner;

    /**
     * Written by the subclass's setViewModel.
     */
    public RecordViewModel mViewModel;

    /**
     * Receives every mapped view but keeps only the three edit texts, the two radio buttons and
     * the spinner, with spRecType stored as typeSpinner. The radio group, cards, layout and labels
     * are dropped.
     */
    public RecordFormBinding(Object bindingComponent, View root, int localFieldCount, CardView cvRecDate, CardView cvRecord, EditText etRecAmount, EditText etRecDate, EditText etRecNote, ConstraintLayout frameLayout3, RadioButton rbDeposit, RadioButton rbCharge, RadioGroup rgRecType, Spinner spRecType, TextView textView17, TextView textView2, TextView tvRecAmount, TextView tvRecNote) {
        super(bindingComponent, root, localFieldCount);
        this.etRecAmount = etRecAmount;
        this.etRecDate = etRecDate;
        this.etRecNote = etRecNote;
        this.rbDeposit = rbDeposit;
        this.rbCharge = rbCharge;
        this.typeSpinner = spRecType;
    }


    public abstract void setViewModel(RecordViewModel viewModel);
}
