/*
 * Holds the single disease argument a screen receives, read out of an Android Bundle and compared
 * by value. The outer fromBundle only forwards to Builder.fromBundle. Builder.fromBundle checks,
 * in order, for a null bundle, a missing "disease" key, a class that is neither Parcelable nor
 * Serializable, and a null value, and throws a different exception for each.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.database.model.Disease;

public final class DiseaseFragmentArgs {

    /**
     * Never null when built by fromBundle, although the public constructor itself does not check.
     */
    public final Disease disease;

    public DiseaseFragmentArgs(Disease disease) {
        this.disease = disease;
    }

    public static final DiseaseFragmentArgs fromBundle(Bundle bundle) {
        return Builder.fromBundle(bundle);
    }

    /**
     * Two instances are equal when their diseases are equal by Intrinsics.areEqual, which also
     * treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DiseaseFragmentArgs) && Intrinsics.areEqual(this.disease, ((DiseaseFragmentArgs) obj).disease);
        }
        return true;
    }

    public int hashCode() {
        Disease disease = this.disease;
        if (disease != null) {
            return disease.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("DiseaseFragmentArgs(disease=");
        builder.append(this.disease);
        builder.append(")");
        return builder.toString();
    }

    public static final class Builder {

        public static final DiseaseFragmentArgs fromBundle(Bundle bundle) {
            if (bundle != null) {
                // The class loader is set before any value is read, so that the app's own model
                // classes can be resolved when the bundle unparcels them.
                bundle.setClassLoader(DiseaseFragmentArgs.class.getClassLoader());
                if (bundle.containsKey("disease")) {
                    if (Parcelable.class.isAssignableFrom(Disease.class) || Serializable.class.isAssignableFrom(Disease.class)) {
                        Disease disease = (Disease) bundle.get("disease");
                        if (disease != null) {
                            return new DiseaseFragmentArgs(disease);
                        }
                        throw new IllegalArgumentException("Argument \"disease\" is marked as non-null but was passed a null value.");
                    }
                    throw new UnsupportedOperationException(Disease.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                throw new IllegalArgumentException("Required argument \"disease\" is missing and does not have an android:defaultValue");
            }
            // checkNotNullParameter throws for the null bundle, so the throw that follows is never
            // reached.
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            throw null;
        }
    }
}
