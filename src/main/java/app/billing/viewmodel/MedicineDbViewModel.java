/*
 * Shows one MedicineDb record by copying its id, names, dosage, indication, manufacturer, url and
 * dates into LiveData holders. It opens no box, has no events holder and keeps no reference to the
 * record, so setting a holder never reaches the record or the stored data.
 */
package app.billing.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.evvevan.database.model.MedicineDb;

public final class MedicineDbViewModel extends ViewModel {
    public final MutableLiveData<Long> id;
    public final MutableLiveData<String> genName;
    public final MutableLiveData<String> tradeName;
    public final MutableLiveData<String> dosage;
    public final MutableLiveData<String> indication;
    public final MutableLiveData<String> manufacturer;
    public final MutableLiveData<String> url;
    /**
     * insertDate is a Long while lastEditDate is a String, following the types the MedicineDb
     * getters return.
     */
    public final MutableLiveData<Long> insertDate;
    public final MutableLiveData<String> lastEditDate;
    
    public MedicineDbViewModel(MedicineDb medicine) {
        this.id = new MutableLiveData<>();
        this.genName = new MutableLiveData<>();
        this.tradeName = new MutableLiveData<>();
        this.dosage = new MutableLiveData<>();
        this.indication = new MutableLiveData<>();
        this.manufacturer = new MutableLiveData<>();
        this.url = new MutableLiveData<>();
        this.insertDate = new MutableLiveData<>();
        this.lastEditDate = new MutableLiveData<>();
        // All holders exist before these calls; setValue must run on the main thread, and a null
        // medicine fails here.
        this.id.setValue(medicine.getId());
        this.tradeName.setValue(medicine.getTradeName());
        this.genName.setValue(medicine.getGenName());
        this.manufacturer.setValue(medicine.getManufacturer());
        this.dosage.setValue(medicine.getDosage());
        this.indication.setValue(medicine.getIndication());
        this.insertDate.setValue(medicine.getInsertDate());
        this.url.setValue(medicine.getUrl());
        this.lastEditDate.setValue(medicine.getLastEditDate());
    }
}
