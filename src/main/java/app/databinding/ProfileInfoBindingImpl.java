/*
 * Binds seven String LiveData fields of a ProfileViewModel to the profile edit texts with a
 * dirty-bit scheme. Each LiveData has a local field index from 0 to 6, and a change to it sets bit
 * 1 << index through onFieldChange; bit 128 marks a new view model and bit 256 a full refresh.
 * executeBindings snapshots and clears the bits. For each field whose mask overlaps them, it
 * re-registers the LiveData, reads the value and writes it to that field's edit text. The
 * constructor and invalidateAll set bit 256 and request a rebind, so the first pass fills every
 * field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import org.evvevan.R;
import app.billing.viewmodel.ProfileViewModel;

public class ProfileInfoBindingImpl extends ProfileInfoBinding {

    /**
     * Slots 8 to 19 are read by the private constructor for the layout, cards, logo and text
     * views. The 20 passed to mapBindings is one more than 19.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frameLayout4, 8);
        sViewsWithIds.put(R.id.cvProfileIcon, 9);
        sViewsWithIds.put(R.id.textView23, 10);
        sViewsWithIds.put(R.id.imvInstLogo, 11);
        sViewsWithIds.put(R.id.cvProfileAddress, 12);
        sViewsWithIds.put(R.id.textView241, 13);
        sViewsWithIds.put(R.id.textView242, 14);
        sViewsWithIds.put(R.id.textView24, 15);
        sViewsWithIds.put(R.id.textView25, 16);
        sViewsWithIds.put(R.id.textView26, 17);
        sViewsWithIds.put(R.id.textView28, 18);
        sViewsWithIds.put(R.id.textView29, 19);
    }

    public final ScrollView scrollView;
    /**
     * Overwritten with 256 by the constructor before the first rebind.
     */
    public long mDirtyFlags = -1L;

    public ProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private ProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Field names do not follow slot order: etDoctorName is views[2], etDesignation views[1], etAddress
        // views[4], etEmail views[6], etInstitution views[3], etPhone views[5], etWebsite views[7].
        super(bindingComponent, root, 7, (CardView) views[12], (CardView) views[9], (EditText) views[2], (EditText) views[1], (EditText) views[4], (EditText) views[6], (EditText) views[3], (EditText) views[5], (EditText) views[7], (ConstraintLayout) views[8], (ImageView) views[11], (TextView) views[10], (TextView) views[15], (TextView) views[13], (TextView) views[14], (TextView) views[16], (TextView) views[17], (TextView) views[18], (TextView) views[19]);
        // Slots 0 to 7 are not in sViewsWithIds; the constructor casts 1 to 7 to the edit texts
        // and 0 to the root scroll view.
        this.etDoctorName.setTag(null);
        this.etDesignation.setTag(null);
        this.etAddress.setTag(null);
        this.etEmail.setTag(null);
        this.etInstitution.setTag(null);
        this.etPhone.setTag(null);
        this.etWebsite.setTag(null);
        // Slot 0 is the root scroll view, which is kept only in this subclass.
        this.scrollView = (ScrollView) views[0];
        this.scrollView.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding, so it can be fetched
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 256 is part of every field mask, so the first pass reads all seven values.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String addressText;
        String phoneText;
        String websiteText;
        String nameText;
        String emailText;
        String doctorNameText;
        String doctorDesignationText;

        // The bits are taken and cleared under the lock so a change reported during this pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Read into a local once, so all seven fields in this pass come from the same model; a
        // setViewModel during the pass sets bit 128 again and requests another pass.
        ProfileViewModel viewModel = this.mViewModel;
        // 511 is the union of all nine bits; with none set, every text stays null and none of the
        // setText calls below runs.
        if ((dirtyFlags & 511L) != 0L) {
            // Each mask is one field bit plus 128 and 256. Example: 385 = 1 + 128 + 256, so an
            // address change (bit 1), a new model or a full refresh re-reads the address, while a
            // phone change (bit 2) does not.
            if ((dirtyFlags & 385L) != 0L) {
                LiveData address = null;
                // With a null model the registration is updated with null, and the edit text is
                // given null text.
                if (viewModel != null) {
                    address = viewModel.address;
                }
                // The local field index passed here must match the case in onFieldChange() that sets this
                // field's bit.
                this.updateLiveDataRegistration(0, address);
                if (address != null) {
                    // The stored value is cast to String; a LiveData holding another type would
                    // throw ClassCastException here.
                    addressText = (String) address.getValue();
                } else {
                    addressText = null;
                }
            } else {
                addressText = null;
            }

            // 386 = 2 + 128 + 256 selects the phone field, local index 1.
            if ((dirtyFlags & 386L) != 0L) {
                LiveData phone = null;
                if (viewModel != null) {
                    phone = viewModel.phone;
                }
                this.updateLiveDataRegistration(1, phone);
                if (phone != null) {
                    phoneText = (String) phone.getValue();
                } else {
                    phoneText = null;
                }
            } else {
                phoneText = null;
            }

            // 388 = 4 + 128 + 256: website, local index 2.
            if ((dirtyFlags & 388L) != 0L) {
                LiveData website = null;
                if (viewModel != null) {
                    website = viewModel.website;
                }
                this.updateLiveDataRegistration(2, website);
                if (website != null) {
                    websiteText = (String) website.getValue();
                } else {
                    websiteText = null;
                }
            } else {
                websiteText = null;
            }

            // 392 = 8 + 128 + 256: the model's name field, local index 3, which is later written
            // to etInstitution.
            if ((dirtyFlags & 392L) != 0L) {
                LiveData name = null;
                if (viewModel != null) {
                    name = viewModel.name;
                }
                this.updateLiveDataRegistration(3, name);
                if (name != null) {
                    nameText = (String) name.getValue();
                } else {
                    nameText = null;
                }
            } else {
                nameText = null;
            }

            // 400 = 16 + 128 + 256: email, local index 4.
            if ((dirtyFlags & 400L) != 0L) {
                LiveData email = null;
                if (viewModel != null) {
                    email = viewModel.email;
                }
                this.updateLiveDataRegistration(4, email);
                if (email != null) {
                    emailText = (String) email.getValue();
                } else {
                    emailText = null;
                }
            } else {
                emailText = null;
            }

            // 416 = 32 + 128 + 256: doctorName, local index 5.
            if ((dirtyFlags & 416L) != 0L) {
                LiveData doctorName = null;
                if (viewModel != null) {
                    doctorName = viewModel.doctorName;
                }
                this.updateLiveDataRegistration(5, doctorName);
                if (doctorName != null) {
                    doctorNameText = (String) doctorName.getValue();
                } else {
                    doctorNameText = null;
                }
            } else {
                doctorNameText = null;
            }

            // 448 = 64 + 128 + 256: doctorDesignation, local index 6.
            if ((dirtyFlags & 448L) != 0L) {
                LiveData doctorDesignation = null;
                if (viewModel != null) {
                    doctorDesignation = viewModel.doctorDesignation;
                }
                this.updateLiveDataRegistration(6, doctorDesignation);
                if (doctorDesignation != null) {
                    doctorDesignationText = (String) doctorDesignation.getValue();
                } else {
                    doctorDesignationText = null;
                }
            } else {
                doctorDesignationText = null;
            }
        } else {
            // Every field is null here, but the setText calls below are gated by the same masks,
            // so none of them runs.
            doctorDesignationText = null;
            addressText = null;
            phoneText = null;
            doctorNameText = null;
            nameText = null;
            emailText = null;
            websiteText = null;
        }

        // Targets: doctorName to etDoctorName, doctorDesignation to etDesignation, address to etAddress, email to
        // etEmail, name to etInstitution, phone to etPhone, website to etWebsite.
        if ((dirtyFlags & 416L) != 0L) {
            TextViewBindingAdapter.setText(this.etDoctorName, doctorNameText);
        }
        if ((dirtyFlags & 448L) != 0L) {
            TextViewBindingAdapter.setText(this.etDesignation, doctorDesignationText);
        }
        if ((dirtyFlags & 385L) != 0L) {
            TextViewBindingAdapter.setText(this.etAddress, addressText);
        }
        if ((dirtyFlags & 400L) != 0L) {
            TextViewBindingAdapter.setText(this.etEmail, emailText);
        }
        if ((dirtyFlags & 392L) != 0L) {
            TextViewBindingAdapter.setText(this.etInstitution, nameText);
        }
        if ((dirtyFlags & 386L) != 0L) {
            TextViewBindingAdapter.setText(this.etPhone, phoneText);
        }
        if ((dirtyFlags & 388L) != 0L) {
            TextViewBindingAdapter.setText(this.etWebsite, websiteText);
        }
    }

    /**
     * Reports true while any bit is set, that is, from a flag change until executeBindings clears
     * it.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case n accepts only fieldId 0 and then sets bit 1 << n, the bit in that field's
        // mask; any other fieldId or an unknown index returns false with the flags untouched.
        // Example: case 4 sets 16, so the next pass rewrites etEmail only.
        boolean handled;
        LiveData liveData;
        switch (localFieldId) {
            case 6:
                liveData = LiveData.class.cast(object);
                handled = (fieldId == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64L;
                    }
                }
                return handled;
            case 5:
                liveData = LiveData.class.cast(object);
                handled = (fieldId == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32L;
                    }
                }
                return handled;
            case 4:
                liveData = LiveData.class.cast(object);
                handled = (fieldId == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16L;
                    }
                }
                return handled;
            case 3:
                liveData = LiveData.class.cast(object);
                handled = (fieldId == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                }
                return handled;
            case 2:
                liveData = LiveData.class.cast(object);
                handled = (fieldId == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                }
                return handled;
            case 1:
                liveData = LiveData.class.cast(object);
                handled = (fieldId == 0);
                if (handled) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                }
                return handled;
            case 0:
                liveData = LiveData.class.cast(object);
                handled = (fieldId == 0);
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
    public void setViewModel(ProfileViewModel profileViewModel) {
        this.mViewModel = profileViewModel;
        synchronized (this) {
            // Bit 128 is in every field mask, so the next executeBindings() re-reads all seven fields from the
            // new model.
            this.mDirtyFlags |= 128;
        }
        // Notifies observers of this binding that property id 9 changed, the same id setVariable
        // accepts for the model.
        notifyPropertyChanged(9);
        // Schedules executeBindings; the bits set above decide what it rewrites.
        requestRebind();
    }

    /**
     * Marks every binding dirty, as the constructor does, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * The only variable is the view model, under id 9.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 9) {
            setViewModel((ProfileViewModel) variable);
            return true;
        }
        return false;
    }
}
