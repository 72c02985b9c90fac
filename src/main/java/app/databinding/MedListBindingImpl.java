/*
 * Builds a MedListBinding from an inflated layout. mapBindings places the root in slot 0 and the
 * two identified views in the slots the table gives them, and the constructor casts those slots
 * into fields. A dirty-flag long, guarded by the instance lock, tracks pending rebinds, which only
 * clear the flags because nothing is bound from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.evvevan.R;

public class MedListBindingImpl extends MedListBinding  {

    /**
     * medList takes slot 1 and fabAddMed slot 2, with slot 0 kept for the root, hence the 3 slots
     * requested below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medList, 1);
        sViewsWithIds.put(R.id.fabAddMed, 2);
    }

    public long mDirtyFlags = -1L;

    public MedListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    /**
     * Casts follow MedListBinding's parameter order: button from slot 2, root ConstraintLayout
     * from slot 0, list from slot 1.
     */
    private MedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // rootLayout is the root view itself (slot 0), so clearing its tag and then tagging root
        // with this binding act on the same view.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mark everything dirty so the first rebind runs
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is pending until executeBindings clears the flags under the
            // same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
