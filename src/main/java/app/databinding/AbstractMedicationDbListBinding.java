/*
 * Base binding for the medication database list layout, keeping the RecyclerView reference and a
 * fragment variable the layout can read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base list binding. It exposes the single RecyclerView.
 */
public abstract class AbstractMedicationDbListBinding extends ViewDataBinding {
    public final RecyclerView medDbList;

    /* The layout's fragment variable; the list fragment sets itself. */
    public androidx.fragment.app.Fragment mFragment;

    public androidx.fragment.app.Fragment getFragment() {
        return mFragment;
    }

    /**
     * Only stores the fragment; unlike setViewModel in the form bindings, it flags nothing dirty
     * and requests no rebind.
     */
    public void setFragment(androidx.fragment.app.Fragment fragment) {
        this.mFragment = fragment;
    }

    public AbstractMedicationDbListBinding(Object bindingComponent, View root, int localFieldCount
         , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.medDbList = recyclerView;
    }
}
