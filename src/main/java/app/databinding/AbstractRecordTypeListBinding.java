/*
 * Holds the add button, ConstraintLayout root and RecyclerView of the record type list screen in
 * final public fields, which RecordTypeListBinding fills once through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

abstract public class AbstractRecordTypeListBinding extends ViewDataBinding {
    // views
    public final FloatingActionButton addButton;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recordTypeList;

    /**
     * Arguments run button, root layout, list, so RecordTypeListBinding casts bindings slots 2, 0
     * and 1 in that order.
     */
    protected AbstractRecordTypeListBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.floatingactionbutton.FloatingActionButton addButton
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.recyclerview.widget.RecyclerView recordTypeList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.rootLayout = rootLayout;
        this.recordTypeList = recordTypeList;
    }


}
