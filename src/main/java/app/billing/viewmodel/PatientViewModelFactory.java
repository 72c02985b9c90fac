/*
 * Builds the PatientViewModel for a given patient. As a side effect, it stores one sample
 * institution profile in ObjectBox when the profile box is empty, with Bangla or English text
 * chosen by banglaSample. Seeding runs before the class check, so it happens on any create call,
 * even one that ends in the exception.
 */
package app.billing.viewmodel;

import androidx.annotation.NonNull;

import io.objectbox.BoxStore;

import app.data.ObjectBoxManager;

import org.evvevan.database.model.Patient;
import org.evvevan.database.model.Profile;

import io.objectbox.Box;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import timber.log.Timber;

public final class PatientViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Set by the caller; read only when the profile box is empty.
     */
    public final boolean banglaSample;
    public final Patient patient;

    public PatientViewModelFactory(@NonNull Patient patient, boolean banglaSample) {
        this.patient = patient;
        this.banglaSample = banglaSample;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // The shared store from ObjectBoxManager must be set up before the first create call.
        BoxStore boxStore = ObjectBoxManager.boxStore;
        Box<Profile> profileBox = boxStore.boxFor(Profile.class);
        if (profileBox.isEmpty()) {
            // first use: store a sample institution profile
            if (banglaSample) {
                // An id of 0 makes ObjectBox assign a new id on put.
                profileBox.put(new Profile(
                        0, "নমুনা স্বাস্থ্যকেন্দ্র",
                        "", "নমুনা এলাকা",
                        "০১৭xxxxxxx", "contact@sample-clinic.example",
                        "www.sample-clinic.example", 0,
                        0, "ডাঃ জেন ডো",
                        "শিশু বিশেষজ্ঞ\nএমবিবিএস, বাংলাদেশ"));
                Timber.d("Sample profile bangla created");

            } else {
                profileBox.put(new Profile(
                        0, "Sample Health Centre",
                        "", "Sample Area",
                        "017xxxxxxx", "doctor@sample-clinic.example",
                        "www.sample-clinic.example", 0,
                        0, "Dr. Jane Doe",
                        "Child specialist\nMBBS, Bangladesh"));
                Timber.d("Sample profile english created");
            }
        }
        // True when the requested class is PatientViewModel or one of its supertypes; any other
        // class falls through to the exception.
        if (modelClass.isAssignableFrom(PatientViewModel.class)) {
            //noinspection unchecked
            return (T) new PatientViewModel(patient);
        }
        throw new IllegalArgumentException("Unknown view model class");
    }

}
