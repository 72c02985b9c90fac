/*
 * Supplies MedicineViewModel instances built from the Medicine given to the factory.
 */
package app.billing.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.evvevan.database.model.Medicine;

public final class MedicineViewModelFactory implements ViewModelProvider.Factory {
    
    public final Medicine medicine;
    
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Passes for MedicineViewModel and its supertypes, so ViewModel.class works too; any
        // unrelated class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(MedicineViewModel.class)) {
            Medicine medicine = this.medicine;
            return (T) new MedicineViewModel(medicine);
        } else {
            throw new IllegalArgumentException("Unknown view model class");
        }
    }
    
    
    public MedicineViewModelFactory(Medicine medicine) {
        this.medicine = medicine;
    }
}
