package app.events;

import org.evvevan.database.model.Prescription;

/**
 * Wraps one Prescription that is fixed at construction. Null is not rejected.
 */
public final class PrescriptionHolder {
    public final Prescription prescription;

    public PrescriptionHolder(Prescription prescription) {
        this.prescription = prescription;
    }
}
