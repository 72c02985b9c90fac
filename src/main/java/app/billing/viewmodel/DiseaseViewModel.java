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

/**
 * Editing state for one Disease and its three relations. Each relation is held twice, as a working
 * list and a Copy, both filled from the entity at construction.
 */
public final class DiseaseViewModel extends ViewModel {
    
    public final Box<Disease> diseaseBox;
    public final Box<Medicine> medBox;
    public final Box<Investigation> _investigationBox;
    public final Box<Advice> _adviceBox;
    public final Box<MedicineDis> medicineDisBox;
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
    public Disease disease;
    public final SingleEventLiveData<DiseaseEvent> events;
    
    
    /**
     * disease must be non-null; its scalar getters and all three relation getters are read here
     * once.
     */
    public DiseaseViewModel(Disease disease) {
        Box<Disease> box = ObjectBoxManager.boxStore.boxFor(Disease.class);
        this.diseaseBox = box;
        Box<Medicine> box2 = ObjectBoxManager.boxStore.boxFor(Medicine.class);
        this.medBox = box2;
        Box<Investigation> box3 = ObjectBoxManager.boxStore.boxFor(Investigation.class);
        this._investigationBox = box3;
        Box<Advice> box4 = ObjectBoxManager.boxStore.boxFor(Advice.class);
        this._adviceBox = box4;
        Box<MedicineDis> box5 = ObjectBoxManager.boxStore.boxFor(MedicineDis.class);
        this.medicineDisBox = box5;
        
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
        this._id.setValue(this.disease.getId());
        this.name.setValue(this.disease.getName());
        this.description.setValue(this.disease.getDescription());
        this.insertDate.setValue(this.disease.getInsertDate());
    
        {
            // Each list is a new ArrayList, so the working list and its Copy never share an
            // instance, though the elements themselves are the same objects.
            ArrayList<MedicineDis> arrayList = new ArrayList<>();
            this.disMedList.setValue(arrayList);
        }
    {
        java.util.List list = (java.util.List)this.disMedList.getValue();
        java.util.List list2 = (java.util.List)this.disease.getDisMedicines();
        // The relation getter must not return null here; addAll(null) throws NullPointerException
        // and construction fails.
        list.addAll(list2);
    }

    {
        ArrayList<MedicineDis> arrayList2 = new ArrayList<>();
        this.medicineDisCopy.setValue(arrayList2);
    }
    {
        List<MedicineDis> list3 = this.medicineDisCopy.getValue();
        // Only the Copy fills are guarded by a null check; the relation getter still must not
        // return null, as addAll(null) throws.
        if (list3 != null) {
            list3.addAll((java.util.List)this.disease.getDisMedicines());
        }
    }

    {
        // Same pair pattern for investigations and, further down, advices; fill the working list
        // and its Copy from the same getter so both start equal.
        ArrayList<Investigation> arrayList3 = new ArrayList<>();
        this.disInvestigationList.setValue(arrayList3);
    }
    {
        java.util.List list4 = (java.util.List)this.disInvestigationList.getValue();
        java.util.List list5 = (java.util.List)this.disease.getInvestigations();
        list4.addAll(list5);
    }

    {
        ArrayList<Investigation> arrayList4 = new ArrayList<>();
        this.investigationsCopy.setValue(arrayList4);
    }
    {
        List<Investigation> list6 = this.investigationsCopy.getValue();
        if (list6 != null) {
            list6.addAll((java.util.List)this.disease.getInvestigations());
        }
    }

    {
        ArrayList<Advice> arrayList5 = new ArrayList<>();
        this.disAdviceList.setValue(arrayList5);
    }
    {
        java.util.List list7 = (java.util.List)this.disAdviceList.getValue();
        java.util.List list8 = (java.util.List)this.disease.getAdvices();
        list7.addAll(list8);
    }

    {
        ArrayList<Advice> arrayList6 = new ArrayList<>();
        this.advicesCopy.setValue(arrayList6);
    }
    {
        List<Advice> list9 = this.advicesCopy.getValue();
        if (list9 != null) {
            list9.addAll((java.util.List)this.disease.getAdvices());
        }
    }
    }

    public enum DiseaseEvent {
        DISEASE_CREATED,
        DISEASE_EDITED,
        DISEASE_DELETED
    }
}
