package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.evvevan.R;

/**
 * Has no bound expressions. The local field count is 0, onFieldChange() always reports no change, and executeBindings() only
 * clears the flags.
 */
public class AdviceListBinding extends AdviceListBaseBinding {

    public static final SparseIntArray sAdviceViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // The list and add button take slots 1 and 2. Slot 0 is the root ConstraintLayout, giving
        // a slot count of 3.
        sAdviceViewsWithIds.put(R.id.rvAdviceList, 1);
        sAdviceViewsWithIds.put(R.id.fabAddAdvice, 2);
    }

    public AdviceListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sAdviceViewsWithIds));
    }
    private AdviceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[1]
                );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the initial -1L with a single bit. hasPendingBindings() reports pending work until the first
            // executeBindings() clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * This layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
