/*
 * Holds one Advice for an editing screen. The constructor opens the Advice box from the shared
 * ObjectBox store and copies the entity's name and description into observable LiveData holders.
 * Setting a holder later does not change the Advice object itself.
 */
package app.billing.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.objectbox.Box;

import org.evvevan.database.model.Advice;

import app.data.ObjectBoxManager;
import app.util.SingleEventLiveData;

public final class AdviceViewModel extends ViewModel {
    
    public final Box<Advice> adviceBox;
    public Advice advice;
    public final MutableLiveData<String> name;
    public final MutableLiveData<String> description;
    public final SingleEventLiveData<AdviceEvent> events;
    
    
    public AdviceViewModel(Advice advice) {
        this.adviceBox = ObjectBoxManager.boxStore.boxFor(Advice.class);
        this.name = new MutableLiveData<>();
        this.description = new MutableLiveData<>();
        this.events = new SingleEventLiveData<>();
        this.advice = advice;
        // LiveData allows setValue only on the main thread, so this view model has to be
        // constructed there; a null advice fails with a NullPointerException at this getter.
        this.name.setValue(this.advice.getName());
        this.description.setValue(this.advice.getDescription());
    }
    
    public enum AdviceEvent {
        ADVICE_CREATED,
        ADVICE_EDITED,
        ADVICE_DELETED
    }
}
