/*
 * Holds the record and patient arguments a screen receives, read out of an Android Bundle and
 * compared by value. Builder.fromBundle validates "record" fully before it looks at "patient", so
 * a bundle missing both reports only the missing record. Each argument must be present, of a
 * Parcelable or Serializable class, and non-null; each failure throws a different exception.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.database.model.Patient;
import org.evvevan.database.model.Record;

public final class RecordFragmentArgs {

    public final Patient patient;
    public final Record record;

    /**
     * The constructor takes the record first and the patient second, the reverse of the field
     * order.
     */
    public RecordFragmentArgs(Record record2, Patient patient2) {
        this.record = record2;
        this.patient = patient2;
    }

    public static final RecordFragmentArgs fromBundle(Bundle bundle) {
        return Builder.fromBundle(bundle);
    }

    /**
     * Equal only when both the records and the patients are equal by Intrinsics.areEqual, which
     * treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecordFragmentArgs) {
                RecordFragmentArgs recordFragmentArgs = (RecordFragmentArgs) obj;
                if (Intrinsics.areEqual(this.record, recordFragmentArgs.record) && Intrinsics.areEqual(this.patient, recordFragmentArgs.patient)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the two hashes as 31 times the record hash plus the patient hash, using 0 for a
     * null. For example, hashes 2 and 5 give 2*31+5 = 67.
     */
    public int hashCode() {
        Record record2 = this.record;
        int i = 0;
        int hashCode = (record2 != null ? record2.hashCode() : 0) * 31;
        Patient patient2 = this.patient;
        if (patient2 != null) {
            i = patient2.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("RecordFragmentArgs(record=");
        builder.append(this.record);
        builder.append(", patient=");
        builder.append(this.patient);
        builder.append(")");
        return builder.toString();
    }

    public static final class Builder {

        public static final RecordFragmentArgs fromBundle(Bundle bundle) {
            if (bundle != null) {
                // The class loader must be set before either value is read, so that the app's
                // model classes can be unparcelled.
                bundle.setClassLoader(RecordFragmentArgs.class.getClassLoader());
                if (bundle.containsKey("record")) {
                    if (Parcelable.class.isAssignableFrom(Record.class) || Serializable.class.isAssignableFrom(Record.class)) {
                        Record record = (Record) bundle.get("record");
                        // A null record throws here, before the patient key is even checked.
                        if (record == null) {
                            throw new IllegalArgumentException("Argument \"record\" is marked as non-null but was passed a null value.");
                        } else if (bundle.containsKey("patient")) {
                            if (Parcelable.class.isAssignableFrom(Patient.class) || Serializable.class.isAssignableFrom(Patient.class)) {
                                Patient patient = (Patient) bundle.get("patient");
                                if (patient != null) {
                                    return new RecordFragmentArgs(record, patient);
                                }
                                throw new IllegalArgumentException("Argument \"patient\" is marked as non-null but was passed a null value.");
                            }
                            throw new UnsupportedOperationException(Patient.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        } else {
                            throw new IllegalArgumentException("Required argument \"patient\" is missing and does not have an android:defaultValue");
                        }
                    } else {
                        throw new UnsupportedOperationException(Record.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"record\" is missing and does not have an android:defaultValue");
                }
            } else {
                // checkNotNullParameter throws for the null bundle, so the throw that follows is
                // never reached.
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                throw null;
            }
        }
    }
}
