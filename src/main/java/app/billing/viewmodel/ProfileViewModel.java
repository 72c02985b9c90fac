/*
 * Holds one institution profile for an edit screen. Each editable field is copied into its own
 * LiveData when the view model is built. saveProfile writes new values back into the same Profile
 * object, stores it, and sends a PROFILE_SAVED event to the observer.
 */
package app.billing.viewmodel;

import androidx.annotation.NonNull;

import app.data.ObjectBoxManager;
import app.util.SingleEventLiveData;

import org.evvevan.database.model.Profile;

import io.objectbox.Box;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import timber.log.Timber;

public final class ProfileViewModel extends ViewModel {

    /**
     * Taken from the shared ObjectBoxManager store, which must exist before construction.
     */
    public final Box<Profile> profileBox;
    /**
     * The instance passed in, which saveProfile changes in place and stores.
     */
    public final Profile profile;
    public final MutableLiveData<String> logoUrl, name;
    public MutableLiveData<String> address;
    public MutableLiveData<String> phone;
    public final MutableLiveData<String> email, website, doctorName, doctorDesignation;
    public final SingleEventLiveData<ProfileEvent> events;

    public ProfileViewModel(Profile profile) {
        this.profileBox = ObjectBoxManager.boxStore.boxFor(Profile.class);
        this.profile = profile;
        logoUrl = new MutableLiveData<>();
        name = new MutableLiveData<>();
        address = new MutableLiveData<>();
        phone = new MutableLiveData<>();
        email = new MutableLiveData<>();
        website = new MutableLiveData<>();
        doctorName = new MutableLiveData<>();
        doctorDesignation = new MutableLiveData<>();
        events = new SingleEventLiveData<>();
        // setValue is used, so construction must run on the main thread, as LiveData requires.
        name.setValue(profile.getName());
        logoUrl.setValue(profile.getLogoUrl());
        address.setValue(profile.getAddress());
        phone.setValue(profile.getPhone());
        email.setValue(profile.getEmail());
        website.setValue(profile.getWebsite());
        doctorName.setValue(profile.getDoctorName());
        doctorDesignation.setValue(profile.getDoctorDesignation());
    }

    public final void saveProfile(@NonNull String name, @NonNull String logoUrl,
                     @NonNull String address, @NonNull String phoneNo,
                     @NonNull String email, @NonNull String website,
                     @NonNull String doctorName, @NonNull String doctorDesignation) {

        // All eight fields are set on the held profile before the single put, so the stored row
        // gets them together. The LiveData fields are not updated here.
        profile.setName(name);
        profile.setLogoUrl(logoUrl);
        profile.setAddress(address);
        profile.setPhone(phoneNo);
        profile.setEmail(email);
        profile.setWebsite(website);
        profile.setDoctorName(doctorName);
        profile.setDoctorDesignation(doctorDesignation);

        // A profile loaded from the box keeps its id, so the put replaces that stored row instead
        // of adding one. A profile with id 0 would get a new id.
        profileBox.put(profile);

        events.setValue(ProfileEvent.PROFILE_SAVED);
        Timber.i("Institution profile saved: %s", profile.toString());

    }

    public enum ProfileEvent {
        PROFILE_SAVED
    }
}
