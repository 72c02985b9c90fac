/*
 * Prepares one Disease for editing together with its linked medicines, investigations and advice.
 * The constructor opens five boxes, copies the scalar fields into LiveData holders, and fills each
 * relation twice: a working list (disMedList, disInvestigationList, disAdviceList) and a matching
 * copy. Both lists of a pair start with the same elements but are separate ArrayList objects, so
 * adding or removing in one leaves the other as it was at construction; the elements themselves
 * are shared, not cloned.
 */
package app.billing.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import org.evvevan.database.model.Advice;
import org.evvevan.database.model.Disease;
import org.evvevan.database.model.Investigation;
import org.evvevan.database.model.Medicine;
import org.evvevan.database.model.MedicineDis;

import app.data.ObjectBoxManager;
import app.util.SingleEventLiveData;

public final class DiseaseViewModel extends ViewModel {
    
    public final Box<Disease> diseaseBox;
    public final Box<Medicine> medBox;
    public final Box<Investigation> _investigationBox;
    public final Box<Advice> _adviceBox;
    public final Box<MedicineDis> medicineDisBox;
    /**
     * Pairs with investigationsCopy; the two hold the same Investigation objects in the same
     * order.
     */
    public final MutableLiveData<List<Investigation>> disInvestigationList;
    public final MutableLiveData<List<Investigation>> investigationsCopy;
    public final MutableLiveData<List<Advice>> disAdviceList;
    public final MutableLiveData<List<Advice>> advicesCopy;
    public final MutableLiveData<List<MedicineDis>> disMedList;
    public final MutableLiveData<List<MedicineDis>> medicineDisCopy;
    public final MutableLiveData<Long> _id;
    public final MutableLiveData<Long> insertDate;
    public final MutableLiveData<String> name;
    public final MutableLiveData<String> description;
    /**
     * Not final, so it can be pointed at another Disease; the holders and lists keep what was
     * copied from the disease passed to the constructor.
     */
    public Disease disease;
    public final SingleEventLiveData<DiseaseEvent> events;
    
    
    public DiseaseViewModel(Disease disease) {
        this.diseaseBox = ObjectBoxManager.boxStore.boxFor(Disease.class);
        this.medBox = ObjectBoxManager.boxStore.boxFor(Medicine.class);
        this._investigationBox = ObjectBoxManager.boxStore.boxFor(Investigation.class);
        this._adviceBox = ObjectBoxManager.boxStore.boxFor(Advice.class);
        this.medicineDisBox = ObjectBoxManager.boxStore.boxFor(MedicineDis.class);
        
        this.disInvestigationList = new MutableLiveData<>();
        this.investigationsCopy = new MutableLiveData<>();
        this.disAdviceList = new MutableLiveData<>();
        this.advicesCopy = new MutableLiveData<>();
        this.disMedList = new MutableLiveData<>();
        this.medicineDisCopy = new MutableLiveData<>();
        this._id = new MutableLiveData<>();
        this.insertDate = new MutableLiveData<>();
        this.name = new MutableLiveData<>();
        this.description = new MutableLiveData<>();
        this.events = new SingleEventLiveData<>();
        this.disease = disease;
        // setValue is allowed only on the main thread, so the view model must be built there; a
        // null disease fails at this first getter.
        this._id.setValue(this.disease.getId());
        this.name.setValue(this.disease.getName());
        this.description.setValue(this.disease.getDescription());
        this.insertDate.setValue(this.disease.getInsertDate());

        // setValue stores the new list synchronously, so getValue on the next line returns that
        // same list and addAll fills it in place; nothing is notified, which is fine because no
        // observer can be attached inside the constructor.
        this.disMedList.setValue(new ArrayList<>());
        this.disMedList.getValue().addAll(this.disease.getDisMedicines());

        // A second new ArrayList rather than the one in disMedList, so this snapshot keeps the
        // original medicines even after the working list is edited.
        this.medicineDisCopy.setValue(new ArrayList<>());
        List<MedicineDis> medicineDisCopyList = this.medicineDisCopy.getValue();
        if (medicineDisCopyList != null) {
            medicineDisCopyList.addAll(this.disease.getDisMedicines());
        }

        this.disInvestigationList.setValue(new ArrayList<>());
        this.disInvestigationList.getValue().addAll(this.disease.getInvestigations());

        this.investigationsCopy.setValue(new ArrayList<>());
        List<Investigation> investigationsCopyList = this.investigationsCopy.getValue();
        if (investigationsCopyList != null) {
            investigationsCopyList.addAll(this.disease.getInvestigations());
        }

        this.disAdviceList.setValue(new ArrayList<>());
        this.disAdviceList.getValue().addAll(this.disease.getAdvices());

        this.advicesCopy.setValue(new ArrayList<>());
        List<Advice> advicesCopyList = this.advicesCopy.getValue();
        if (advicesCopyList != null) {
            advicesCopyList.addAll(this.disease.getAdvices());
        }
    }

    public enum DiseaseEvent {
        DISEASE_CREATED,
        DISEASE_EDITED,
        DISEASE_DELETED
    }
}
