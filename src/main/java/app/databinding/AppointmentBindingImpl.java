/*
 * Binds an AppointmentViewModel's topic and date LiveData to the two appointment edit texts with a
 * dirty-bit scheme. The constructor maps the views, marks everything dirty and requests a rebind.
 * After that, setViewModel and LiveData changes reported to onFieldChange set bits in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, re-registers the LiveData it reads
 * and writes only the text views whose bits are set. Bit 1 is topic, bit 2 date, bit 4 the view
 * model and bit 8 a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import org.evvevan.R;
import app.billing.viewmodel.AppointmentViewModel;

public class AppointmentBindingImpl extends AppointmentBinding {

    /**
     * Maps layout ids to fixed slots in the array mapBindings returns. Slot 0 is the root scroll
     * view, and slots 1 and 2, not listed here, are cast to the two edit texts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frameLayout3, 3);
        sViewsWithIds.put(R.id.cvAppointment, 4);
        sViewsWithIds.put(R.id.textView9, 5);
        sViewsWithIds.put(R.id.textView10, 6);
    }

    public final ScrollView scrollView;
    /**
     * Starts with all bits set, but the constructor replaces it with 8 before the first rebind.
     */
    public long mDirtyFlags = -1L;

    public AppointmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 is the size of the views array, one more than the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AppointmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 2, (CardView) views[4], (EditText) views[1], (EditText) views[2], (ConstraintLayout) views[3], (TextView) views[6], (TextView) views[5]);
        this.etAppointmentTime.setTag(null);
        this.etAppointmentTopic.setTag(null);
        this.scrollView = (ScrollView) views[0];
        this.scrollView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be fetched from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String topicText;
        String dateText = null;

        // Taking and clearing the bits in one locked step means a change reported during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AppointmentViewModel viewModel = this.mViewModel;
        // 15 covers all four bits, so when nothing is dirty no LiveData is read, and dateText
        // stays null from its declaration.
        if ((dirtyFlags & 15L) != 0L) {
            // Example: a topic change alone leaves flags at 1; 1 & 13 is nonzero and 1 & 14 is
            // zero, so only the topic is read and written.
            if ((dirtyFlags & 13L) != 0L) {
                LiveData topic = null;
                if (viewModel != null) {
                    topic = viewModel.topic;
                }
                // Local field 0 here must match case 0 in onFieldChange(), which sets bit 1.
                this.updateLiveDataRegistration(0, topic);
                if (topic != null) {
                    topicText = (String) topic.getValue();
                } else {
                    topicText = null;
                }
            } else {
                topicText = null;
            }

            if ((dirtyFlags & 14L) != 0L) {
                LiveData date = null;
                if (viewModel != null) {
                    date = viewModel.date;
                }
                // Local field 1 here must match onFieldChange(), which sets bit 2 for it.
                this.updateLiveDataRegistration(1, date);
                if (date != null) {
                    dateText = (String) date.getValue();
                }
            }
        } else {
            topicText = null;
        }

        if ((14L & dirtyFlags) != 0L) {
            // The date goes to etAppointmentTime and the topic to etAppointmentTopic.
            TextViewBindingAdapter.setText(this.etAppointmentTime, dateText);
        }
        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.etAppointmentTopic, topicText);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local id returns false without touching the flags.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    return true;
                }
            } else {
                return false;
            }
        }

        LiveData liveData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(AppointmentViewModel appointmentViewModel) {
        this.mViewModel = appointmentViewModel;
        synchronized (this) {
            // Bit 4 is in both the 13 and 14 masks, so the next executeBindings() re-reads topic and date; a
            // null model passes null text to both.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * The only variable is the view model, under id 3.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((AppointmentViewModel) variable);
            return true;
        }
        return false;
    }
}
