/*
 * Holds one Investigation for an editing screen. The constructor opens the Investigation box,
 * creates all holders first and then copies id, name, description and insert date into them. The
 * enum lists the values the events holder is typed for.
 */
package app.billing.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.objectbox.Box;

import org.evvevan.database.model.Investigation;

import app.data.ObjectBoxManager;
import app.util.SingleEventLiveData;

public final class InvestigationViewModel extends ViewModel {
    
    public final Box<Investigation> investigationBox;
    public Investigation investigation;
    public final MutableLiveData<Long> id;
    public final MutableLiveData<Long> insertDate;
    public final MutableLiveData<String> name;
    public final MutableLiveData<String> description;
    public final SingleEventLiveData<InvestigationEvent> events;
    
    public enum InvestigationEvent {
        INVESTIGATION_CREATED,
        INVESTIGATION_EDITED,
        INVESTIGATION_DELETED
    }
    
    public InvestigationViewModel(Investigation investigation) {
        this.investigationBox = ObjectBoxManager.boxStore.boxFor(Investigation.class);
        this.id = new MutableLiveData<>();
        this.insertDate = new MutableLiveData<>();
        this.name = new MutableLiveData<>();
        this.description = new MutableLiveData<>();
        this.events = new SingleEventLiveData<>();
        // Stored before the reads below; setValue needs the main thread, and a null argument fails
        // with a NullPointerException at the first getter.
        this.investigation = investigation;
        this.id.setValue(this.investigation.getId());
        this.name.setValue(this.investigation.getName());
        this.description.setValue(this.investigation.getDescription());
        this.insertDate.setValue(this.investigation.getInsertDate());
    }
}
