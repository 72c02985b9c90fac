/*
 * Holds the single required navigation argument, a Patient, read from a Bundle under the key
 * "patient". fromBundle delegates to Factory.createFromBundle, which throws on a null bundle, a
 * missing key or a null value. Equality, hashing and toString all depend only on the patient.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import org.evvevan.database.model.Patient;

import kotlin.jvm.internal.Intrinsics;

public final class RecordListFragmentArgs {
    public final Patient patient;

    public RecordListFragmentArgs(Patient patient) {
        this.patient = patient;
    }

    public static final RecordListFragmentArgs fromBundle(Bundle bundle) {
        return Factory.createFromBundle(bundle);
    }

    public static final class Factory {
        public static final RecordListFragmentArgs createFromBundle(Bundle bundle) {
            if (bundle != null) {
                // The class loader is set before the read so the stored Patient can be rebuilt
                // from the app's classes.
                bundle.setClassLoader(RecordListFragmentArgs.class.getClassLoader());
                if (bundle.containsKey("patient")) {
                    // The read is attempted only if Patient implements Parcelable or Serializable;
                    // otherwise UnsupportedOperationException is thrown.
                    if (Parcelable.class.isAssignableFrom(Patient.class) || Serializable.class.isAssignableFrom(Patient.class)) {
                        Patient patient = (Patient) bundle.get("patient");
                        if (patient != null) {
                            return new RecordListFragmentArgs(patient);
                        }
                        throw new IllegalArgumentException("Argument \"patient\" is marked as non-null but was passed a null value.");
                    }
                    throw new UnsupportedOperationException(Patient.class.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.");
                }
                // A missing key is rejected, because the argument has no default value to fall
                // back on.
                throw new IllegalArgumentException("Required argument \"patient\" is missing and does not have an android:defaultValue");
            }
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Intrinsics.areEqual compares the two patients with equals and treats two nulls as
            // equal.
            return (obj instanceof RecordListFragmentArgs) && Intrinsics.areEqual(this.patient, ((RecordListFragmentArgs) obj).patient);
        }
        return true;
    }

    @Override
    public int hashCode() {
        Patient patient = this.patient;
        // The constructor does not reject null, so a null patient hashes to 0.
        if (patient != null) {
            return patient.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("RecordListFragmentArgs(patient=");
        s.append(this.patient);
        s.append(")");
        return s.toString();
    }
}
