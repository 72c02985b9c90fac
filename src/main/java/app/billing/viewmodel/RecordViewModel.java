/*
 * Exposes one billing record of a patient as LiveData fields, copied from the record at
 * construction, and reads record types from ObjectBox. The date is kept both raw and as text
 * formatted by AppUtils. listRecordTypeNames supplies the available type names, getRecordTypeName
 * reads the type linked to the held record, and setDeposit updates the deposit flag.
 */
package app.billing.viewmodel;

import androidx.annotation.NonNull;

import app.data.ObjectBoxManager;
import app.database.entity.RecordTypeEntityInfo;
import app.util.AppUtils;
import app.util.SingleEventLiveData;

import java.util.Arrays;
import java.util.List;

import org.evvevan.database.model.Patient;
import org.evvevan.database.model.Record;
import org.evvevan.database.model.RecordType;

import io.objectbox.Box;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import timber.log.Timber;

public final class RecordViewModel extends ViewModel {

    public final Box<Patient> patientBox;
    public final Box<Record> recordBox;
    public final Box<RecordType> recordTypeBox;
    public final Patient patient;
    public final MutableLiveData<Long> recordId;
    public final MutableLiveData<Long> date;
    public final MutableLiveData<String> formattedDate;
    public final MutableLiveData<Double> amount;
    public final MutableLiveData<Boolean> deposit;
    public final MutableLiveData<String> note;
    public final MutableLiveData<String> invoiceUrl;
    public final SingleEventLiveData<RecordEvent> events;

    /**
     * Not final, but the LiveData fields reflect only the record given to the constructor.
     */
    public Record record;

    public RecordViewModel(@NonNull Record record, @NonNull Patient patient) {
        this.patientBox = ObjectBoxManager.boxStore.boxFor(Patient.class);
        this.recordBox = ObjectBoxManager.boxStore.boxFor(Record.class);
        this.recordTypeBox = ObjectBoxManager.boxStore.boxFor(RecordType.class);
        this.patient = patient;
        recordId = new MutableLiveData<>();
        date = new MutableLiveData<>();
        formattedDate = new MutableLiveData<>();
        amount = new MutableLiveData<>();
        deposit = new MutableLiveData<>();
        note = new MutableLiveData<>();
        invoiceUrl = new MutableLiveData<>();
        events = new SingleEventLiveData<>();
        this.record = record;
        recordId.setValue(record.getId());
        date.setValue(record.getDate());
        // Both date fields come from the same record date, so they agree until one is set on its
        // own.
        formattedDate.setValue(AppUtils.INSTANCE.formatDate(record.getDate()));
        amount.setValue(record.getAmount());
        deposit.setValue(record.isDeposit());
        note.setValue(record.getNote());
        invoiceUrl.setValue(record.getUrlInvoice());
    }

    public final List<String> listRecordTypeNames() {
        // Reads the name property of every record type, and unique() drops duplicate names.
        // Arrays.asList wraps the resulting array, so the list is fixed-size and add or remove
        // will throw.
        return Arrays.asList(recordTypeBox.query().build()
                .property(RecordTypeEntityInfo.name).unique().findStrings());
    }

    public final String getRecordTypeName() {
        // Returns an empty string when the record has no linked type yet, instead of failing on
        // the missing target.
        return record.getRecordType().getTarget() != null ?
                record.getRecordType().getTarget().getName() : "";
    }

    public final void setDeposit(boolean deposit) {
        // Only the LiveData changes; the held record is left as it was.
        this.deposit.setValue(deposit);
        Timber.v("Deposit: %b", this.deposit.getValue());
    }

    public enum RecordEvent {
        RECORD_CREATED, RECORD_EDITED, RECORD_DELETED
    }

}
