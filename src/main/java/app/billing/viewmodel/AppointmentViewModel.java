/*
 * Holds one Appointment and the Patient it belongs to for an appointment screen. The constructor
 * opens the Patient and Appointment boxes, then copies the appointment's id, date, topic and
 * insert date into observable LiveData holders. The patient is kept only as a reference, and
 * setting a holder leaves the Appointment object unchanged.
 */
package app.billing.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.objectbox.Box;

import org.evvevan.database.model.Appointment;
import org.evvevan.database.model.Patient;

import app.data.ObjectBoxManager;
import app.util.SingleEventLiveData;

public final class AppointmentViewModel extends ViewModel {
    
    public final Box<Patient> patientBox;
    public final Box<Appointment> appointmentBox;
    public Appointment appointment;
    /**
     * Final, unlike appointment, so the owning patient stays the one passed in for the life of
     * this view model.
     */
    public final Patient patient;
    public final MutableLiveData<Long> id;
    public final MutableLiveData<Long> insertDate;
    public final MutableLiveData<String> date;
    public final MutableLiveData<String> topic;
    public final SingleEventLiveData<AppointmentEvent> events;
    
    
    public AppointmentViewModel(Appointment appointment, Patient patient) {
        this.patientBox = ObjectBoxManager.boxStore.boxFor(Patient.class);
        this.appointmentBox = ObjectBoxManager.boxStore.boxFor(Appointment.class);
        this.patient = patient;
        this.id = new MutableLiveData<>();
        this.date = new MutableLiveData<>();
        this.topic = new MutableLiveData<>();
        this.events = new SingleEventLiveData<>();
        this.insertDate = new MutableLiveData<>();
        this.appointment = appointment;
        // The reads run only after every holder exists; setValue is main-thread only, and a null
        // appointment fails here with a NullPointerException.
        this.id.setValue(this.appointment.getId());
        this.date.setValue(this.appointment.getDate());
        this.topic.setValue(this.appointment.getTopic());
        this.insertDate.setValue(this.appointment.getInsertDate());
    }
    
    public enum AppointmentEvent {
        APPOINTMENT_CREATED,
        APPOINTMENT_EDITED,
        APPOINTMENT_DELETED
    }
}
