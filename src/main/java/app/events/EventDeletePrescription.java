/*
 * Event carrying one prescription; the receiver reads the public field directly, with no accessor
 * in between.
 */
package app.events;

import org.evvevan.database.model.Prescription;

/**
 * Posted when Delete is chosen for a prescription in the list; the list deletes its file and
 * record.
 */
public final class EventDeletePrescription {
    public final Prescription prescription;

    public EventDeletePrescription(Prescription prescription) {
        this.prescription = prescription;
    }
}
