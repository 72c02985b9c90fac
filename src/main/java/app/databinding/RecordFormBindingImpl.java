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

    public final View.OnClickListener listener5;
    public final View.OnClickListener listener6;

    /**
     * Dirty bits: 1 note, 2 formattedDate, 4 deposit, 8 amount (local fields 0 to 3), 16 view
     * model, 32 initial pass. The constructor replaces -1 with 32.
     */
    public long mDirtyFlags = -1;

    public RecordFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private RecordFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // firstEditText is views[2], secondEditText views[1], thirdEditText views[5]. The radio
        // buttons are views[3] and views[4].
        super(bindingComponent, root, 4, (CardView) views[7], (CardView) views[9], (EditText) views[2], (EditText) views[1], (EditText) views[5], (ConstraintLayout) views[6], (RadioButton) views[3], (RadioButton) views[4], (RadioGroup) views[11], (Spinner) views[13], (TextView) views[12], (TextView) views[8], (TextView) views[10], (TextView) views[14]);
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.thirdEditText.setTag(null);
        this.scrollView = (ScrollView) views[0];
        this.scrollView.setTag(null);
        this.firstRadioButton.setTag(null);
        this.secondRadioButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Ids 2 and 1 must match the cases in onItemClick. listener6 (id 1) goes on the first
        // radio button and listener5 (id 2) on the second.
        this.listener5 = new IndexedClickListener(this, 2);
        this.listener6 = new IndexedClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        boolean isDeposit;
        boolean isNotDeposit;
        long dirtyFlags;
        String str1Note;
        String str2Date;
        String str3Amount;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecordViewModel viewModel = this.mViewModel;
        // 63 is all six bits. Each mask is the field's bit plus 16 + 32, e.g. 52 = 4 + 16 + 32 for
        // deposit.
        if ((dirtyFlags & 63L) != 0L) {
            LiveData data;
            if ((dirtyFlags & 49L) != 0L) {
                if (viewModel != null) {
                    data = viewModel.note;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    str1Note = (String) data.getValue();
                } else {
                    str1Note = null;
                }
            } else {
                str1Note = null;
            }
            if ((dirtyFlags & 50L) != 0L) {
                if (viewModel != null) {
                    data = viewModel.formattedDate;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    str2Date = (String) data.getValue();
                } else {
                    str2Date = null;
                }
            } else {
                str2Date = null;
            }
            if ((dirtyFlags & 52L) != 0L) {
                if (viewModel != null) {
                    data = viewModel.deposit;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                Boolean depositValue;
                if (data != null) {
                    depositValue = (Boolean) data.getValue();
                } else {
                    depositValue = null;
                }
                // A null deposit value, or no view model, counts as false, so setChecked gets
                // false for the first button and true for the second.
                if (depositValue == null) {
                    isDeposit = false;
                } else {
                    isDeposit = depositValue;
                }
                isNotDeposit = !isDeposit;
            } else {
                // When deposit is not dirty both stay false, but the radio buttons are then not
                // touched.
                isDeposit = false;
                isNotDeposit = false;
            }
            if ((dirtyFlags & 56L) != 0L) {
                if (viewModel != null) {
                    data = viewModel.amount;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                Double amountValue;
                if (data != null) {
                    amountValue = (Double) data.getValue();
                } else {
                    amountValue = null;
                }
                // Double.toString keeps a trailing ".0" on whole amounts, e.g. 100.0 becomes
                // "100.0" and 12.5 becomes "12.5".
                if (amountValue != null) {
                    str3Amount = amountValue.toString();
                } else {
                    str3Amount = null;
                }
            } else {
                str3Amount = null;
            }
        } else {
            isNotDeposit = false;
            str1Note = null;
            str2Date = null;
            isDeposit = false;
            str3Amount = null;
        }
        // The amount goes to firstEditText, the date to secondEditText and the note to
        // thirdEditText.
        if ((dirtyFlags & 56L) != 0L) {
            TextViewBindingAdapter.setText(this.firstEditText, str3Amount);
        }
        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.secondEditText, str2Date);
        }
        if ((dirtyFlags & 49L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdEditText, str1Note);
        }
        if ((dirtyFlags & 52) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.firstRadioButton, isDeposit);
            CompoundButtonBindingAdapter.setChecked(this.secondRadioButton, isNotDeposit);

        }
        // click listeners are attached only on the first binding pass
        if ((dirtyFlags & 32) != 0L) {
            this.firstRadioButton.setOnClickListener(listener6);
            this.secondRadioButton.setOnClickListener(listener5);

        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        LiveData viLD;
        // Local field k sets bit 1 << k, e.g. case 3 (amount) sets 8. Other fieldIds and local
        // fields return false. Class.cast throws when object is not a LiveData.
        switch (localFieldId) {
            case 3:
                viLD = LiveData.class.cast(object);
                handled = (fieldId    == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                }
                return handled;
            case 2:
                viLD = LiveData.class.cast(object);
                handled = (fieldId    == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                }
                return handled;
            case 1:
                viLD = LiveData.class.cast(object);
                handled = (fieldId    == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                }
                return handled;
            case 0:
                viLD = LiveData.class.cast(object);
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
        // Without a view model the click is ignored, and any other source id does nothing.
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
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
        notifyPropertyChanged(11);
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
