/*
 * Holds the add button, root layout and RecyclerView of the investigation list screen, which
 * InvestigationListBinding fills once through the protected constructor. It also keeps a mutable
 * Fragment slot exposed by a getter and setter.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

abstract public class AbstractInvestigationListBinding extends ViewDataBinding {
    // views
    public final FloatingActionButton addButton;
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvInvestigationList;

    /* The layout's fragment variable; the list fragment sets itself. */
    public androidx.fragment.app.Fragment mFragment;

    public androidx.fragment.app.Fragment getFragment() {
        return mFragment;
    }

    /**
     * Only stores the reference: it sets no dirty bit and requests no rebind, so nothing on screen
     * is refreshed by this call alone.
     */
    public void setFragment(androidx.fragment.app.Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * The list comes last here and is stored as rvInvestigationList. InvestigationListBinding
     * passes bindings slots 2, 0 and 1 in this order.
     */
    protected AbstractInvestigationListBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.floatingactionbutton.FloatingActionButton addButton
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.recyclerview.widget.RecyclerView investigationList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.rootLayout = rootLayout;
        this.rvInvestigationList = investigationList;
    }


}
