/*
 * Base binding for the advice form: it keeps the name and description EditTexts as final fields,
 * plus a public AdviceViewModel field that AdviceFormBinding fills in setViewModel and reads in
 * executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.billing.viewmodel.AdviceViewModel;

/**
 * Keeps only the two EditTexts. The card, layout and label views are accepted in the constructor
 * but not stored. Subclasses supply the view model handling.
 */
public abstract class AdviceFormBaseBinding extends ViewDataBinding {

    public final EditText etAdviceName;
    public final EditText etAdviceDescription;
    public AdviceViewModel mViewModel;

    public AdviceFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cvDisease
        , EditText etAdviceName
        , EditText etAdviceDescription
        , ConstraintLayout frameLayout3
        , TextView textView10
        , TextView textView9
    ) {
        // Assigning after super keeps both inputs final; AdviceFormBinding passes slot 2 as
        // etAdviceName and slot 1 as etAdviceDescription.
        super(_bindingComponent, _root, _localFieldCount);
        this.etAdviceName = etAdviceName;
        this.etAdviceDescription = etAdviceDescription;
    }
    public abstract void setViewModel(AdviceViewModel ViewModel) ;
}
