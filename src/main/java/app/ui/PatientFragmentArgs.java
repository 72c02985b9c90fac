/*
 * Holds the single patient argument a screen receives, read out of an Android Bundle and compared
 * by value. The outer fromBundle only forwards to Builder.fromBundle. Builder.fromBundle checks,
 * in order, for a null bundle, a missing "patient" key, a class that is neither Parcelable nor
 * Serializable, and a null value, and throws a different exception for each.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.database.model.Patient;

public final class PatientFragmentArgs {

    /**
     * Never null when built by fromBundle; the public constructor does not check.
     */
    public final Patient patient;

    public PatientFragmentArgs(Patient patient) {
        this.patient = patient;
    }

    public static final PatientFragmentArgs fromBundle(Bundle bundle) {
        return Builder.fromBundle(bundle);
    }

    /**
     * Two instances are equal when their patients are equal by Intrinsics.areEqual, which treats
     * two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PatientFragmentArgs) && Intrinsics.areEqual(this.patient, ((PatientFragmentArgs) obj).patient);
        }
        return true;
    }

    public int hashCode() {
        Patient patient2 = this.patient;
        if (patient2 != null) {
            return patient2.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("PatientFragmentArgs(patient=");
        builder.append(this.patient);
        builder.append(")");
        return builder.toString();
    }

    public static final class Builder {

        public static final PatientFragmentArgs fromBundle(Bundle bundle) {
            if (bundle != null) {
                // The class loader is set before reading, so that the app's model class can be
                // unparcelled.
                bundle.setClassLoader(PatientFragmentArgs.class.getClassLoader());
                if (bundle.containsKey("patient")) {
                    if (Parcelable.class.isAssignableFrom(Patient.class) || Serializable.class.isAssignableFrom(Patient.class)) {
                        Patient patient = (Patient) bundle.get("patient");
                        if (patient != null) {
                            return new PatientFragmentArgs(patient);
                        }
                        throw new IllegalArgumentException("Argument \"patient\" is marked as non-null but was passed a null value.");
                    }
                    throw new UnsupportedOperationException(Patient.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                throw new IllegalArgumentException("Required argument \"patient\" is missing and does not have an android:defaultValue");
            }
            // checkNotNullParameter throws for the null bundle, so the throw after it is never
            // reached.
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            throw null;
        }
    }
}
