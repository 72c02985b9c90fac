/*
 * Holds final references to a list screen's root ConstraintLayout, RecyclerView and
 * FloatingActionButton, set once from views a subclass has already looked up, and passes the
 * binding component, root view and local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AdviceListBaseBinding extends ViewDataBinding {

    public final FloatingActionButton fabAdd;
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvAdviceList;

    public AdviceListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fabAdd
        , ConstraintLayout rootLayout
        , RecyclerView adviceList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabAdd = fabAdd;
        this.rootLayout = rootLayout;
        this.rvAdviceList = adviceList;
    }
}
