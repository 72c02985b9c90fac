package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base list binding. It exposes the single RecyclerView.
 */
public abstract class AbstractMedicationListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public AbstractMedicationListBinding(Object bindingComponent, View root, int localFieldCount
         , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
