/*
 * Holds final references to a list screen's root ConstraintLayout and RecyclerView, with no add
 * button. The references are assigned from views a subclass supplies, after the base
 * ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PrescriptionListBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final RecyclerView rvPrescriptionList;

    public PrescriptionListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , RecyclerView prescriptionList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.rvPrescriptionList = prescriptionList;
    }
}
