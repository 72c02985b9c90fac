/*
 * Creates the ProfileViewModel for the first stored institution profile. When the profile box is
 * empty, it first stores a sample profile in Bangla or English, chosen by banglaSample, so there
 * is a profile to load. Seeding happens only when ProfileViewModel or a supertype is requested.
 * Any other class gets an IllegalArgumentException without touching the store.
 */
package app.billing.viewmodel;

import androidx.annotation.NonNull;

import io.objectbox.BoxStore;

import app.data.ObjectBoxManager;

import org.evvevan.database.model.Profile;

import io.objectbox.Box;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import timber.log.Timber;

public final class ProfileViewModelFactory implements ViewModelProvider.Factory {

    public final boolean banglaSample;

    public ProfileViewModelFactory(boolean banglaSample) {
        this.banglaSample = banglaSample;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        Profile profile;
        if (modelClass.isAssignableFrom(ProfileViewModel.class)) {
            // The shared store from ObjectBoxManager must be set up before this runs.
            BoxStore boxStore = ObjectBoxManager.boxStore;
            Box<Profile> profileBox = boxStore.boxFor(Profile.class);
            if (profileBox.isEmpty()) {
                // first use: store a sample institution profile
                if (banglaSample) {
                    Profile demoProfileBangla = new Profile(
                            0, "নমুনা স্বাস্থ্যকেন্দ্র",
                            "", "নমুনা এলাকা",
                            "০১৭xxxxxxx", "contact@sample-clinic.example",
                            "www.sample-clinic.example", 0,
                            0, "ডাঃ জেন ডো",
                            "শিশু বিশেষজ্ঞ\nএমবিবিএস, বাংলাদেশ");
                    // An id of 0 lets ObjectBox assign a fresh id, and since the box was empty
                    // this becomes its only row.
                    profileBox.put(demoProfileBangla);
                    Timber.d("Sample profile bangla created");
                } else {
                    Profile demoProfileEnglish = new Profile(
                            0, "Sample Health Centre",
                            "", "Sample Area",
                            "017xxxxxxx", "doctor@sample-clinic.example",
                            "www.sample-clinic.example", 0,
                            0, "Dr. Jane Doe",
                            "Child specialist\nMBBS, Bangladesh");
                    profileBox.put(demoProfileEnglish);
                }
            }
            // Takes the first profile that getAll returns. After seeding, the box holds at least
            // one, so get(0) does not throw here, and any later profiles are ignored.
            profile = profileBox.getAll().get(0);
            //noinspection unchecked
            return (T) new ProfileViewModel(profile);
        }
        throw new IllegalArgumentException("Unknown view model class");
    }
}
