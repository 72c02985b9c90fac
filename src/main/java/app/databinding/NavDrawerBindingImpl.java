/*
 * Builds a NavDrawerBinding from an inflated layout. The root DrawerLayout goes to slot 0 and the
 * two identified views to slots 1 and 2, which the constructor casts into fields. The dirty-flag
 * long, read and written under the instance lock, is the only binding state, and executeBindings
 * just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.evvevan.R;

public class NavDrawerBindingImpl extends NavDrawerBinding  {

    /**
     * The id R.id.nav_view fills the field navView. appBarMain takes slot 1 and nav_view slot 2,
     * with slot 0 kept for the root, hence the 3 slots requested below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarMain, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    public long mDirtyFlags = -1L;

    public NavDrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private NavDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow NavDrawerBinding's parameter order: app bar from slot 1, root DrawerLayout
        // from slot 0, navigation view from slot 2.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            );
        // drawerLayout is the root view (slot 0), so this and the tag set on root below apply to
        // one view.
        this.drawerLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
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
