/*
 * Holds one Medicine for editing its dosing schedule: a name, note and prescription, a quantity
 * and a meal setting for each of morning, noon, evening and night, plus a time and a type. The
 * constructor opens the Medicine box and copies every value into its own LiveData holder. The
 * entity itself is not kept, so id is the only link back to the stored Medicine, and writes to the
 * holders change nothing in the database by themselves.
 */
package app.billing.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.objectbox.Box;

import org.evvevan.database.model.Medicine;

import app.data.ObjectBoxManager;
import app.util.SingleEventLiveData;

public final class MedicineViewModel extends ViewModel {
    public final Box<Medicine> medicineBox;
    public final MutableLiveData<Long> id;
    public final MutableLiveData<Long> insertDate;
    public final MutableLiveData<String> name;
    public final MutableLiveData<String> note;
    public final MutableLiveData<String> prescription;
    /**
     * Boxed Integer holders, so they may hold null; any code that unboxes their value has to check
     * for it.
     */
    public final MutableLiveData<Integer> quantMorn;
    public final MutableLiveData<Integer> quantNoon;
    public final MutableLiveData<Integer> quantEvening;
    public final MutableLiveData<Integer> quantNight;
    public final MutableLiveData<String> mealMorn;
    public final MutableLiveData<String> mealNoon;
    public final MutableLiveData<String> mealEvening;
    public final MutableLiveData<String> mealNight;
    /**
     * Created in their declarations, which Java runs before the constructor body, so both exist
     * when the constructor sets them below.
     */
    public final MutableLiveData<String> medTime = new MutableLiveData<>(), medType = new MutableLiveData<>();
    public final SingleEventLiveData<MedicineEvent> events;
    
    public enum MedicineEvent {
        MED_CREATED,
        MED_EDITED,
        MED_DELETED
    }
    
    public MedicineViewModel(Medicine medicine) {
        this.medicineBox = ObjectBoxManager.boxStore.boxFor(Medicine.class);
        this.id = new MutableLiveData<>();
        this.insertDate = new MutableLiveData<>();
        this.name = new MutableLiveData<>();
        this.note = new MutableLiveData<>();
        this.prescription = new MutableLiveData<>();
        this.quantMorn = new MutableLiveData<>();
        this.quantNoon = new MutableLiveData<>();
        this.quantEvening = new MutableLiveData<>();
        this.quantNight = new MutableLiveData<>();
        this.mealMorn = new MutableLiveData<>();
        this.mealNoon = new MutableLiveData<>();
        this.mealEvening = new MutableLiveData<>();
        this.mealNight = new MutableLiveData<>();
        this.events = new SingleEventLiveData<>();
        // setValue is synchronous but main-thread only, so every holder has its value as soon as
        // the constructor returns, provided it runs on the main thread.
        this.id.setValue(medicine.getId());
        this.name.setValue(medicine.getName());
        this.note.setValue(medicine.getNote());
        this.prescription.setValue(medicine.getPrescription());
        this.quantMorn.setValue(medicine.getQuantMorn());
        this.quantNoon.setValue(medicine.getQuantNoon());
        this.quantEvening.setValue(medicine.getQuantEvening());
        this.quantNight.setValue(medicine.getQuantNight());
        this.mealMorn.setValue(medicine.getMealMorn());
        this.mealNoon.setValue(medicine.getMealNoon());
        this.mealEvening.setValue(medicine.getMealEvening());
        this.mealNight.setValue(medicine.getMealNight());
        this.medTime.setValue(medicine.getMedTime());
        this.medType.setValue(medicine.getMedType());
        this.insertDate.setValue(medicine.getInsertDate());
    }
}
