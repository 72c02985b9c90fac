/*
 * Creates MedicineDbViewModel instances from the MedicineDb record given to the factory.
 */
package app.billing.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.evvevan.database.model.MedicineDb;

public final class MedicineDbViewModelFactory implements ViewModelProvider.Factory {
    
    public final MedicineDb medicine;
    
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts MedicineDbViewModel.class or any supertype such as ViewModel.class; every other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(MedicineDbViewModel.class)) {
            MedicineDb medicine = this.medicine;
            return (T) new MedicineDbViewModel(medicine);
        } else {
            throw new IllegalArgumentException("Unknown view model class");
        }
    }
    
    
    public MedicineDbViewModelFactory(MedicineDb medicine) {
        this.medicine = medicine;
    }
}
