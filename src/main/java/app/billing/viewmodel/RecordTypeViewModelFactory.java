/*
 * Passes one record type into a new RecordTypeViewModel and does not touch the store itself.
 */
package app.billing.viewmodel;

import androidx.annotation.NonNull;

import org.evvevan.database.model.RecordType;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class RecordTypeViewModelFactory implements ViewModelProvider.Factory {

    public final RecordType recordType;

    public RecordTypeViewModelFactory(@NonNull RecordType recordType) {
        this.recordType = recordType;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches RecordTypeViewModel or a supertype; any other requested class gets an
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(RecordTypeViewModel.class)) {
            //noinspection unchecked
            return (T) new RecordTypeViewModel(recordType);
        }
        throw new IllegalArgumentException("Unknown view model class");
    }
}
