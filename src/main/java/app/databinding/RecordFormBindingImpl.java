/*
 * Binds a RecordViewModel's note, date, deposit flag and amount LiveData to the record form and
 * sends radio button clicks to the model. LiveData changes set bits 1, 2, 4 and 8 through
 * onFieldChange, setViewModel sets bit 16, and the constructor and invalidateAll set bit 32.
 * executeBindings snapshots and clears these bits, re-registers and reads each field whose mask
 * overlaps them, and updates only those views. Each radio button's listener is an
 * IndexedClickListener built with this binding and an id. onItemClick handles ids 1 and 2 by
 * calling setDeposit on the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import org.evvevan.R;
import app.billing.viewmodel.RecordViewModel;
import app.ui.click.IndexedClickListener;

/**
 * Implements the callback interface so both listeners can be built with this binding and told
 * apart by their ids in onItemClick.
 */
public class RecordFormBindingImpl extends RecordFormBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Slots 6 to 14 are read by the private constructor for the unstored views. The 15 passed to mapBindings
     * is one more than 14.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frameLayout3, 6);
        sViewsWithIds.put(R.id.cvRecDate, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.cvRecord, 9);
        sViewsWithIds.put(R.id.tvRecAmount, 10);
        sViewsWithIds.put(R.id.rgRecType, 11);
        sViewsWithIds.put(R.id.textView17, 12);
        sViewsWithIds.put(R.id.spRecType, 13);
        sViewsWithIds.put(R.id.tvRecNote, 14);
    }

    public final ScrollView scrollView;

    /**
     * Created once in the constructor and attached to the radio buttons on a pass where bit 32 is
     * set.
     */
    public final View.OnClickListener chargeListener;
    public final View.OnClickListener depositListener;

    /**
     * Starts with all bits set, but the constructor replaces it with 32 before the first rebind.
     */
    public long mDirtyFlags = -1;

    public RecordFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private RecordFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // etRecAmount is views[2], etRecDate views[1], etRecNote views[5]. The radio
        // buttons are views[3] and views[4].
        super(bindingComponent, root, 4, (CardView) views[7], (CardView) views[9], (EditText) views[2], (EditText) views[1], (EditText) views[5], (ConstraintLayout) views[6], (RadioButton) views[3], (RadioButton) views[4], (RadioGroup) views[11], (Spinner) views[13], (TextView) views[12], (TextView) views[8], (TextView) views[10], (TextView) views[14]);
        this.etRecAmount.setTag(null);
        this.etRecDate.setTag(null);
        this.etRecNote.setTag(null);
        this.scrollView = (ScrollView) views[0];
        this.scrollView.setTag(null);
        this.rbDeposit.setTag(null);
        this.rbCharge.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding so it can be fetched from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        // Ids 2 and 1 must match the cases in onItemClick. depositListener (id 1) goes on the first
        // radio button and chargeListener (id 2) on the second.
        this.chargeListener = new IndexedClickListener(this, 2);
        this.depositListener = new IndexedClickListener(this, 1);
        synchronized (this) {
            // 32 is in every field mask and also gates the listener hookup, so the first pass
            // fills all views and attaches the click listeners.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        boolean isDeposit;
        boolean isNotDeposit;
        long dirtyFlags;
        String noteText;
        String dateText;
        String amountText;

        // The bits are taken and cleared in one locked step so a change reported mid-pass lands in
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecordViewModel viewModel = this.mViewModel;
        // 63 is the union of the six bits; 49, 50, 52 and 56 are each one field bit plus 16 and
        // 32. Example: a note change sets 1, and 1 & 49 is nonzero while 1 & 50, 1 & 52 and 1 & 56
        // are zero, so only the note is re-read.
        if ((dirtyFlags & 63L) != 0L) {
            LiveData data;
            if ((dirtyFlags & 49L) != 0L) {
                if (viewModel != null) {
                    data = viewModel.note;
                } else {
                    data = null;
                }
                // Index 0 must match case 0 in onFieldChange, which sets bit 1 of mask 49.
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    noteText = (String) data.getValue();
                } else {
                    noteText = null;
                }
            } else {
                noteText = null;
            }
            if ((dirtyFlags & 50L) != 0L) {
                if (viewModel != null) {
                    data = viewModel.formattedDate;
                } else {
                    data = null;
                }
                // Index 1 pairs with case 1, bit 2, mask 50.
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    dateText = (String) data.getValue();
                } else {
                    dateText = null;
                }
            } else {
                dateText = null;
            }
            if ((dirtyFlags & 52L) != 0L) {
                if (viewModel != null) {
                    data = viewModel.deposit;
                } else {
                    data = null;
                }
                // Index 2 pairs with case 2, bit 4, mask 52.
                updateLiveDataRegistration(2, data);
                Boolean depositValue;
                if (data != null) {
                    depositValue = (Boolean) data.getValue();
                } else {
                    depositValue = null;
                }
                // A null model, LiveData or value counts as not a deposit, so the second radio
                // button is checked and the first is cleared.
                if (depositValue == null) {
                    isDeposit = false;
                } else {
                    isDeposit = depositValue;
                }
                // In this branch the two buttons always get opposite states.
                isNotDeposit = !isDeposit;
            } else {
                isDeposit = false;
                isNotDeposit = false;
            }
            if ((dirtyFlags & 56L) != 0L) {
                if (viewModel != null) {
                    data = viewModel.amount;
                } else {
                    data = null;
                }
                // Index 3 pairs with case 3, bit 8, mask 56.
                updateLiveDataRegistration(3, data);
                Double amountValue;
                if (data != null) {
                    amountValue = (Double) data.getValue();
                } else {
                    amountValue = null;
                }
                if (amountValue != null) {
                    // Double.toString gives text such as 12.5 or 100.0; a null value sets null
                    // text.
                    amountText = amountValue.toString();
                } else {
                    amountText = null;
                }
            } else {
                amountText = null;
            }
        } else {
            // With no bits set these defaults are never used, since every write below is gated by
            // a mask within 63.
            isNotDeposit = false;
            noteText = null;
            dateText = null;
            isDeposit = false;
            amountText = null;
        }
        // The amount goes to etRecAmount, the date to etRecDate and the note to
        // etRecNote.
        if ((dirtyFlags & 56L) != 0L) {
            TextViewBindingAdapter.setText(this.etRecAmount, amountText);
        }
        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.etRecDate, dateText);
        }
        if ((dirtyFlags & 49L) != 0L) {
            TextViewBindingAdapter.setText(this.etRecNote, noteText);
        }
        // Both buttons are set together from the one deposit value read above.
        if ((dirtyFlags & 52) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.rbDeposit, isDeposit);
            CompoundButtonBindingAdapter.setChecked(this.rbCharge, isNotDeposit);

        }
        // click listeners are attached only on the first binding pass
        if ((dirtyFlags & 32) != 0L) {
            this.rbDeposit.setOnClickListener(depositListener);
            this.rbCharge.setOnClickListener(chargeListener);

        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        LiveData liveData;
        // Case n accepts only fieldId 0 and sets bit 1 << n; any other fieldId, or an index
        // outside 0 to 3, returns false and leaves the flags alone.
        switch (localFieldId) {
            case 3:
                liveData = LiveData.class.cast(object);
                handled = (fieldId    == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                }
                return handled;
            case 2:
                liveData = LiveData.class.cast(object);
                handled = (fieldId    == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                }
                return handled;
            case 1:
                liveData = LiveData.class.cast(object);
                handled = (fieldId    == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                }
                return handled;
            case 0:
                liveData = LiveData.class.cast(object);
                handled = (fieldId    == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                }
                return handled;
            default:
                return false;
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // 1: first radio button (deposit), 2: second radio button
        RecordViewModel viewModel;
        // Any other id does nothing, and with no model set a click changes nothing in the model.
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    // Nothing here sets the buttons' checked state; executeBindings sets it from
                    // the deposit LiveData on a pass where bit 4, 16 or 32 is set.
                    viewModel.setDeposit(true);
                }
                return;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setDeposit(false);
                }
                return;

        }
    }

    /**
     * True from any flag change until executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(RecordViewModel recordViewModel) {
        this.mViewModel = recordViewModel;
        synchronized (this) {
            // Bit 16 is in all four field masks, so the next executeBindings() re-reads every field and resets
            // both radio buttons from the new model.
            this.mDirtyFlags |= 16;
        }
        // Notifies observers of this binding that property 11 changed, the id setVariable maps to
        // the model.
        notifyPropertyChanged(11);
        // Schedules executeBindings, which rebuilds the views selected by the bits set above.
        requestRebind();
    }

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * The only variable is the view model, under id 11.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 11) {
            setViewModel((RecordViewModel) variable);
            return true;
        }
        return false;
    }
}
