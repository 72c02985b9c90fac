/*
 * Hands one record and its patient to a new RecordViewModel, with no store access of its own.
 */
package app.billing.viewmodel;

import androidx.annotation.NonNull;

import org.evvevan.database.model.Patient;
import org.evvevan.database.model.Record;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class RecordViewModelFactory implements ViewModelProvider.Factory{
    public final Record record;
    public final Patient patient;

    public RecordViewModelFactory(@NonNull Record record, @NonNull Patient patient) {
        this.record = record;
        this.patient = patient;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches RecordViewModel or a supertype; any other requested class gets an
        // IllegalArgumentException, so this factory serves only its own view model.
        if (modelClass.isAssignableFrom(RecordViewModel.class)) {
            //noinspection unchecked
            return (T) new RecordViewModel(record, patient);
        }
        throw new IllegalArgumentException("Unknown view model class");
    }
}
