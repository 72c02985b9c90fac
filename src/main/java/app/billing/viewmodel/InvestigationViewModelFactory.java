/*
 * Builds InvestigationViewModel instances for ViewModelProvider from the Investigation passed to
 * the factory.
 */
package app.billing.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.evvevan.database.model.Investigation;

public final class InvestigationViewModelFactory implements ViewModelProvider.Factory {
    
    public final Investigation investigation;
    
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // True for InvestigationViewModel and its supertypes, so asking for ViewModel.class also
        // yields an InvestigationViewModel; other classes throw.
        if (modelClass.isAssignableFrom(InvestigationViewModel.class)) {
            Investigation investigation = this.investigation;
            return (T) new InvestigationViewModel(investigation);
        } else {
            throw new IllegalArgumentException("Unknown view model class");
        }
    }
    
    
    public InvestigationViewModelFactory(Investigation investigation) {
        this.investigation = investigation;
    }
}
