/*
 * Wraps the one required patient argument for the appointment list screen and rebuilds it from a
 * navigation Bundle. Factory.create demands the "patient" key, a non-null value and a Parcelable
 * or Serializable Patient type, and throws otherwise, so fromBundle never yields an object holding
 * null. equals, hashCode and toString all derive from that single field.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.database.model.Patient;

public final class AppointmentListFragmentArgs {
    public final Patient patient;

    public AppointmentListFragmentArgs(Patient patient) {
        this.patient = patient;
    }

    public static final AppointmentListFragmentArgs fromBundle(Bundle bundle) {
        return Factory.create(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AppointmentListFragmentArgs) && Intrinsics.areEqual(this.patient, ((AppointmentListFragmentArgs) obj).patient);
        }
        return true;
    }

    @Override
    public int hashCode() {
        Patient patient = this.patient;
        // Equal patients give equal hashes, and a null patient gives 0, in line with the null-safe
        // equals.
        if (patient != null) {
            return patient.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AppointmentListFragmentArgs(patient=");
        sb.append(this.patient);
        sb.append(")");
        return sb.toString();
    }

    public static final class Factory {
        public static final AppointmentListFragmentArgs create(Bundle bundle) {
            // The class loader must be set before get so the Bundle can unmarshal the app's
            // Patient class.
            bundle.setClassLoader(AppointmentListFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("patient")) {
                Class<Patient> cls = Patient.class;
                if (Parcelable.class.isAssignableFrom(cls) || Serializable.class.isAssignableFrom(cls)) {
                    Patient patient = (Patient) bundle.get("patient");
                    // The key can exist and still hold null; that case fails here with its own
                    // message.
                    if (patient != null) {
                        return new AppointmentListFragmentArgs(patient);
                    }
                    throw new IllegalArgumentException("Argument \"patient\" is marked as non-null but was passed a null value.");
                }
                throw new UnsupportedOperationException(Patient.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            throw new IllegalArgumentException("Required argument \"patient\" is missing and does not have an android:defaultValue");
        }
    }
}
