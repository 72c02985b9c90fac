/*
 * Builds AdviceViewModel instances for ViewModelProvider around the single Advice handed to the
 * factory.
 */
package app.billing.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.evvevan.database.model.Advice;

public final class AdviceViewModelFactory implements ViewModelProvider.Factory {
    
    public final Advice advice;
    
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true for AdviceViewModel and its supertypes, so a request for
        // ViewModel.class also gets an AdviceViewModel; any other class throws.
        if (modelClass.isAssignableFrom(AdviceViewModel.class)) {
            return (T) new AdviceViewModel(advice);
        } else {
            throw new IllegalArgumentException("Unknown view model class");
        }
    }
    
    
    public AdviceViewModelFactory(Advice advice) {
        this.advice = advice;
    }
}
