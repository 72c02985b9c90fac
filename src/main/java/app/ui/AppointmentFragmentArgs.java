/*
 * Carries the patient and appointment that the appointment screen needs and rebuilds both from a
 * navigation Bundle. Factory.create checks patient fully before it looks at appointment, so when
 * both are missing the error names patient. Each argument must be present, non-null and of a
 * Parcelable or Serializable type, or an IllegalArgumentException or UnsupportedOperationException
 * is thrown. equals and hashCode combine both fields null-safely.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.database.model.Appointment;
import org.evvevan.database.model.Patient;

public final class AppointmentFragmentArgs {
    public final Patient patient;
    public final Appointment appointment;

    public AppointmentFragmentArgs(Patient patient, Appointment appointment) {
        this.patient = patient;
        this.appointment = appointment;
    }

    public static final AppointmentFragmentArgs fromBundle(Bundle bundle) {
        return Factory.create(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AppointmentFragmentArgs)) {
                return false;
            }
            AppointmentFragmentArgs appointmentFragmentArgs = (AppointmentFragmentArgs) obj;
            // Both fields must match, and areEqual treats two nulls as equal.
            return Intrinsics.areEqual(this.patient, appointmentFragmentArgs.patient) && Intrinsics.areEqual(this.appointment, appointmentFragmentArgs.appointment);
        }
        return true;
    }

    @Override
    public int hashCode() {
        Patient patient = this.patient;
        int i = 0;
        // The patient hash is scaled by 31 and the appointment hash is added; with hashes 2 and 5
        // the result is 2 * 31 + 5 = 67, and a null field counts as 0.
        int hashCode = (patient != null ? patient.hashCode() : 0) * 31;
        Appointment appointment = this.appointment;
        if (appointment != null) {
            i = appointment.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AppointmentFragmentArgs(patient=");
        sb.append(this.patient);
        sb.append(", appointment=");
        sb.append(this.appointment);
        sb.append(")");
        return sb.toString();
    }

    public static final class Factory {
        public static final AppointmentFragmentArgs create(Bundle bundle) {
            Patient patient;
            // Set before any get so the Bundle can unmarshal the app's Patient and Appointment
            // classes.
            bundle.setClassLoader(AppointmentFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("patient")) {
                Class<Patient> cls = Patient.class;
                if (Parcelable.class.isAssignableFrom(cls) || Serializable.class.isAssignableFrom(cls)) {
                    patient = (Patient) bundle.get("patient");
                    // A key that is present with a null value is rejected like a missing one, but
                    // with a different message.
                    if (patient == null) {
                        throw new IllegalArgumentException("Argument \"patient\" is marked as non-null but was passed a null value.");
                    }
                    // Appointment is examined only after patient has passed every check.
                    if (bundle.containsKey("appointment")) {
                        Class<Appointment> cls2 = Appointment.class;
                        if (Parcelable.class.isAssignableFrom(cls2) || Serializable.class.isAssignableFrom(cls2)) {
                            Appointment appointment = (Appointment) bundle.get("appointment");
                            if (appointment == null) {
                                throw new IllegalArgumentException("Argument \"appointment\" is marked as non-null but was passed a null value.");
                            }
                            return new AppointmentFragmentArgs(patient, appointment);
                        }
                        throw new UnsupportedOperationException(Appointment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    throw new IllegalArgumentException("Required argument \"appointment\" is missing and does not have an android:defaultValue");
                }
                throw new UnsupportedOperationException(Patient.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            throw new IllegalArgumentException("Required argument \"patient\" is missing and does not have an android:defaultValue");
        }
    }
}
