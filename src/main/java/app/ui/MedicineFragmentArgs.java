/*
 * Holds the single Medicine argument a screen receives under the "medicine" key, read out of an
 * Android Bundle and compared by value. The outer fromBundle only forwards to Builder.fromBundle.
 * Builder.fromBundle checks, in order, for a null bundle, a missing key, an unsupported class and
 * a null value, and throws a different exception for each.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.database.model.Medicine;

public final class MedicineFragmentArgs {

    /**
     * Never null when built by fromBundle; the public constructor does not check.
     */
    public final Medicine medicine;

    public MedicineFragmentArgs(Medicine medicine) {
        this.medicine = medicine;
    }

    public static final MedicineFragmentArgs fromBundle(Bundle bundle) {
        return Builder.fromBundle(bundle);
    }

    /**
     * Equal only to another MedicineFragmentArgs whose medicine is equal by the null-safe
     * Intrinsics.areEqual.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof MedicineFragmentArgs) && Intrinsics.areEqual(this.medicine, ((MedicineFragmentArgs) obj).medicine);
        }
        return true;
    }

    public int hashCode() {
        Medicine medicine = this.medicine;
        if (medicine != null) {
            return medicine.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("MedicineFragmentArgs(medicine=");
        builder.append(this.medicine);
        builder.append(")");
        return builder.toString();
    }

    public static final class Builder {

        public static final MedicineFragmentArgs fromBundle(Bundle bundle) {
            if (bundle != null) {
                // The class loader is set before reading, so that the app's model class can be
                // unparcelled.
                bundle.setClassLoader(MedicineFragmentArgs.class.getClassLoader());
                if (bundle.containsKey("medicine")) {
                    if (Parcelable.class.isAssignableFrom(Medicine.class) || Serializable.class.isAssignableFrom(Medicine.class)) {
                        // If the key holds an object of another type, this cast throws
                        // ClassCastException.
                        Medicine medicine = (Medicine) bundle.get("medicine");
                        if (medicine != null) {
                            return new MedicineFragmentArgs(medicine);
                        }
                        throw new IllegalArgumentException("Argument \"medicine\" is marked as non-null but was passed a null value.");
                    }
                    throw new UnsupportedOperationException(Medicine.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
