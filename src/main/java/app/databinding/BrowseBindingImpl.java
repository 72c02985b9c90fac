/*
 * Builds a BrowseBinding from an inflated layout. A static table gives each identified view a
 * slot, mapBindings fills an array of views from the root, and the constructor casts each slot
 * into its field. One long of dirty flags, read and written under the instance lock, records
 * whether a rebind is pending. The layout binds no expressions, so executeBindings only clears
 * those flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.evvevan.R;

public class BrowseBindingImpl extends BrowseBinding  {

    /**
     * Slot 0 is kept for the root, so the fifteen ids take slots 1 to 15, and mapBindings is asked
     * for 16 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvBrowseApp, 1);
        sViewsWithIds.put(R.id.tvBrowseApp, 2);
        sViewsWithIds.put(R.id.btnSendEmail, 3);
        sViewsWithIds.put(R.id.btnBeFan, 4);
        sViewsWithIds.put(R.id.btnRateApp, 5);
        sViewsWithIds.put(R.id.btnShareApp, 6);
        sViewsWithIds.put(R.id.btnBrowsePolicy, 7);
        sViewsWithIds.put(R.id.llCheckOtherApps, 8);
        sViewsWithIds.put(R.id.tvCheckOtherApps, 9);
        sViewsWithIds.put(R.id.tvBrowseBk, 10);
        sViewsWithIds.put(R.id.ivmBrowseBk, 11);
        sViewsWithIds.put(R.id.tvBrowseTv, 12);
        sViewsWithIds.put(R.id.ivmBrowseTv, 13);
        sViewsWithIds.put(R.id.tvBrowseRadio, 14);
        sViewsWithIds.put(R.id.ivmBrowseRadio, 15);
    }

    /**
     * Any nonzero value means a rebind is pending. The constructor replaces this initial value
     * before the binding is used.
     */
    public long mDirtyFlags = -1L;

    public final android.widget.ScrollView mboundView0;

    public BrowseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's tree once and returns the slot array that the private
        // constructor reads. The null argument means the layout has no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private BrowseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in BrowseBinding's parameter order, not slot order. For example,
        // R.id.btnBeFan was given slot 4, so bindings[4] comes first. A mismatch here casts the
        // wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 holds the root ScrollView, which has no entry in the id table.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that the binding can later be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // mark everything dirty so the first rebind runs
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that executeBindings and invalidateAll take,
            // so a clear made on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so no field change ever
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, which makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
