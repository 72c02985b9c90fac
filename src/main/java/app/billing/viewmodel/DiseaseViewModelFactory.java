/*
 * Creates DiseaseViewModel instances around the Disease given to the factory.
 */
package app.billing.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.evvevan.database.model.Disease;

public final class DiseaseViewModelFactory implements ViewModelProvider.Factory {
    
    public final Disease disease;
    
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Passes for DiseaseViewModel.class and also for ViewModel.class, since ViewModel is a
        // supertype; any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(DiseaseViewModel.class)) {
            Disease disease = this.disease;
            return (T) new DiseaseViewModel(disease);
        } else {
            throw new IllegalArgumentException("Unknown view model class");
        }
    }
    
    
    public DiseaseViewModelFactory(Disease disease) {
        this.disease = disease;
    }
}
