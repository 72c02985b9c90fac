package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.evvevan.R;

/**
 * This binding observes nothing. The field count is 0 and i() always returns false.
 */
public class MedicationListBinding extends AbstractMedicationListBinding  {

    public MedicationListBinding(p.m.d bindingComponent, View root) {
        super(bindingComponent, root, 0
        , (RecyclerView) ViewDataBinding.h(bindingComponent, root, 1, null)[0]
        );
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Flag 0 is the only bit, and it replaces the all-ones initializer.
                mDirtyFlags = 0x1L;
        }
        l();
    }

    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean i(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void c() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
