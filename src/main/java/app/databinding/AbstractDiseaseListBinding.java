/*
 * Holds the three views of a list screen in final public fields: a RecyclerView, a floating action
 * button and the ConstraintLayout root. A concrete binding such as DiseaseListBinding fills them
 * once through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

abstract public class AbstractDiseaseListBinding extends ViewDataBinding {
    // views
    public final RecyclerView diseaseList;
    public final FloatingActionButton addButton;
    public final ConstraintLayout rootLayout;

    protected AbstractDiseaseListBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView diseaseList
            , com.google.android.material.floatingactionbutton.FloatingActionButton addButton
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        // The base class must be set up first. localFieldCount is how many observable fields the
        // subclass watches; DiseaseListBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.diseaseList = diseaseList;
        this.addButton = addButton;
        this.rootLayout = rootLayout;
    }


}
