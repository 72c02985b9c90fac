/*
 * Binds the record type list screen: the RecyclerView and add button are found through
 * VIEWS_WITH_IDS, and the root ConstraintLayout fills slot 0. All three go to
 * AbstractRecordTypeListBinding. Nothing is observed or bound, so the dirty mask holds a single
 * bit that the constructor and invalidateAll set and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.evvevan.R;

@SuppressWarnings("unchecked")
public class RecordTypeListBinding extends AbstractRecordTypeListBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.recordTypeList, 1);
        VIEWS_WITH_IDS.put(R.id.fabAddRecordType, 2);
    }

    public RecordTypeListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 for the root, and 1 and 2 for the mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private RecordTypeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 0 and 1 match the button, root, list order of the parent constructor.
        super(bindingComponent, root, 0

                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout.setTag(null);
        // Lets the binding be fetched from the root view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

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
