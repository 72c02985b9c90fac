/*
 * Exposes one record type (id, name, amount and insert date) as LiveData for a screen, each value
 * copied from the entity at construction. It also holds the record type box and an event channel
 * for created, edited and deleted notices.
 */
package app.billing.viewmodel;

import androidx.annotation.NonNull;

import app.data.ObjectBoxManager;
import app.util.SingleEventLiveData;

import org.evvevan.database.model.RecordType;

import io.objectbox.Box;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class RecordTypeViewModel extends ViewModel {

    public final Box<RecordType> recordTypeBox;
    public final MutableLiveData<Long> recordTypeId;
    public final MutableLiveData<String> recordTypeName;
    public final MutableLiveData<Double> amount;
    public final SingleEventLiveData<RecordTypeEvent> events;
    public final MutableLiveData<Long> insertDate;

    /**
     * Not final, so the held entity can be replaced, but the LiveData fields keep the values
     * copied from the first one.
     */
    public RecordType recordType;

    public RecordTypeViewModel(@NonNull RecordType recordType) {
        this.recordTypeBox = ObjectBoxManager.boxStore.boxFor(RecordType.class);
        recordTypeId = new MutableLiveData<>();
        recordTypeName = new MutableLiveData<>();
        amount = new MutableLiveData<>();
        events = new SingleEventLiveData<>();
        insertDate = new MutableLiveData<>();
        this.recordType = recordType;
        // setValue requires the main thread, so the view model must be built there.
        recordTypeId.setValue(recordType.getId());
        recordTypeName.setValue(recordType.getName());
        amount.setValue(recordType.getAmount());
        insertDate.setValue(recordType.getInsertDate());
    }

    public enum RecordTypeEvent {
        REC_TYPE_CREATED, REC_TYPE_EDITED, REC_TYPE_DELETED
    }

}
