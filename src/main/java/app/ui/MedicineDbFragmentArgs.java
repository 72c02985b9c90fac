/*
 * Holds the single MedicineDb argument a screen receives under the "medicine" key, read out of an
 * Android Bundle and compared by value. The outer fromBundle only forwards to Builder.fromBundle.
 * Builder.fromBundle checks, in order, for a null bundle, a missing key, an unsupported class and
 * a null value, and throws a different exception for each.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.database.model.MedicineDb;

public final class MedicineDbFragmentArgs {

    /**
     * Never null when built by fromBundle; the public constructor does not check.
     */
    public final MedicineDb medicine;

    public MedicineDbFragmentArgs(MedicineDb medicineDb) {
        this.medicine = medicineDb;
    }

    public static final MedicineDbFragmentArgs fromBundle(Bundle bundle) {
        return Builder.fromBundle(bundle);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof MedicineDbFragmentArgs) && Intrinsics.areEqual(this.medicine, ((MedicineDbFragmentArgs) obj).medicine);
        }
        return true;
    }

    /**
     * The hash is the medicine's own hash, or 0 when it is null, which keeps it consistent with
     * equals.
     */
    public int hashCode() {
        MedicineDb medicineDb = this.medicine;
        if (medicineDb != null) {
            return medicineDb.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("MedicineDbFragmentArgs(medicine=");
        builder.append(this.medicine);
        builder.append(")");
        return builder.toString();
    }

    public static final class Builder {

        public static final MedicineDbFragmentArgs fromBundle(Bundle bundle) {
            if (bundle != null) {
                // The class loader is set before reading, so that the app's model class can be
                // unparcelled.
                bundle.setClassLoader(MedicineDbFragmentArgs.class.getClassLoader());
                if (bundle.containsKey("medicine")) {
                    if (Parcelable.class.isAssignableFrom(MedicineDb.class) || Serializable.class.isAssignableFrom(MedicineDb.class)) {
                        // If the "medicine" key holds an object of another type, this cast throws
                        // ClassCastException.
                        MedicineDb medicineDb = (MedicineDb) bundle.get("medicine");
                        if (medicineDb != null) {
                            return new MedicineDbFragmentArgs(medicineDb);
                        }
                        throw new IllegalArgumentException("Argument \"medicine\" is marked as non-null but was passed a null value.");
                    }
                    throw new UnsupportedOperationException(MedicineDb.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                throw new IllegalArgumentException("Required argument \"medicine\" is missing and does not have an android:defaultValue");
            }
            // checkNotNullParameter throws for the null bundle, so the throw after it is never
            // reached.
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            throw null;
        }
    }
}
