/*
 * Holds the single investigation argument a screen receives, read out of an Android Bundle and
 * compared by value. The outer fromBundle only forwards to Builder.fromBundle. Builder.fromBundle
 * checks, in order, for a null bundle, a missing "investigation" key, a class that is neither
 * Parcelable nor Serializable, and a null value, and throws a different exception for each.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.database.model.Investigation;

public final class InvestigationFragmentArgs {

    /**
     * Never null when built by fromBundle; the public constructor does not check.
     */
    public final Investigation investigation;

    public InvestigationFragmentArgs(Investigation investigation) {
        this.investigation = investigation;
    }

    public static final InvestigationFragmentArgs fromBundle(Bundle bundle) {
        return Builder.fromBundle(bundle);
    }

    /**
     * Equal only to another InvestigationFragmentArgs whose investigation is equal by the
     * null-safe Intrinsics.areEqual.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof InvestigationFragmentArgs) && Intrinsics.areEqual(this.investigation, ((InvestigationFragmentArgs) obj).investigation);
        }
        return true;
    }

    public int hashCode() {
        Investigation investigation = this.investigation;
        if (investigation != null) {
            return investigation.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("InvestigationFragmentArgs(investigation=");
        builder.append(this.investigation);
        builder.append(")");
        return builder.toString();
    }

    public static final class Builder {

        public static final InvestigationFragmentArgs fromBundle(Bundle bundle) {
            if (bundle != null) {
                // The class loader is set first so that the app's model class can be resolved when
                // the value is unparcelled.
                bundle.setClassLoader(InvestigationFragmentArgs.class.getClassLoader());
                if (bundle.containsKey("investigation")) {
                    // This check is on the classes themselves, so for a given build it either
                    // always passes or always throws. Only the key and value checks depend on the
                    // bundle.
                    if (Parcelable.class.isAssignableFrom(Investigation.class) || Serializable.class.isAssignableFrom(Investigation.class)) {
                        Investigation investigation = (Investigation) bundle.get("investigation");
                        if (investigation != null) {
                            return new InvestigationFragmentArgs(investigation);
                        }
                        throw new IllegalArgumentException("Argument \"investigation\" is marked as non-null but was passed a null value.");
                    }
                    throw new UnsupportedOperationException(Investigation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                throw new IllegalArgumentException("Required argument \"investigation\" is missing and does not have an android:defaultValue");
            }
            // checkNotNullParameter throws for the null bundle, so the throw after it is never
            // reached.
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            throw null;
        }
    }
}
