/*
 * Binding for the medication list layout with no expressions. It finds the single RecyclerView,
 * registers itself on the root view and schedules one pass. Each pass only clears the dirty flag,
 * so hasPendingBindings turns false.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.evvevan.R;

/**
 * This binding observes nothing. The field count is 0 and onFieldChange() always returns false.
 */
public class MedicationDbListBinding extends AbstractMedicationDbListBinding  {

    public MedicationDbListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings with one slot and no id map fills slot 0 from the layout's tags; that view
        // must be a RecyclerView, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
        , (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.medDbList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Flag 0 is the only bit, and it replaces the all-ones initializer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is written; clearing the flag is all a pass does, so invalidateAll only makes
        // hasPendingBindings true until the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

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
