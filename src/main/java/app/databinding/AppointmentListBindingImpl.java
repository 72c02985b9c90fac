package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.evvevan.R;

public class AppointmentListBindingImpl extends AppointmentListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root layout, read directly by the constructor. The 3 passed to mapBindings is one
        // more than slot 2.
        sViewsWithIds.put(R.id.appointmentList, 1);
        sViewsWithIds.put(R.id.fabAddAppointment, 2);
    }

    public long mDirtyFlags = -1L;

    public AppointmentListBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private AppointmentListBindingImpl(DataBindingComponent component,
            View root,
            Object[] bindings) {
        super(component, root, 0, (RecyclerView) bindings[1], (FloatingActionButton) bindings[2], (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 marks the initial pass. hasPendingBindings() reports pending changes until executeBindings() clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No variables are bound, so a pass only clears the dirty flags.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags    = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // localFieldCount is 0, so no observed field can report a change.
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
