/*
 * Holds the one required advice argument for the advice screen and rebuilds it from a navigation
 * Bundle. fromBundle delegates to Factory.create, which rejects a missing key, a null value, or an
 * Advice type that is neither Parcelable nor Serializable, each with its own exception. equals,
 * hashCode and toString all derive from that single field.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.database.model.Advice;

public final class AdviceFragmentArgs {
    public final Advice advice;

    public AdviceFragmentArgs(Advice advice) {
        this.advice = advice;
    }

    public static final AdviceFragmentArgs fromBundle(Bundle bundle) {
        // Never returns null; a bad Bundle surfaces as IllegalArgumentException or
        // UnsupportedOperationException from Factory.create.
        return Factory.create(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AdviceFragmentArgs) && Intrinsics.areEqual(this.advice, ((AdviceFragmentArgs) obj).advice);
        }
        return true;
    }

    @Override
    public int hashCode() {
        Advice advice = this.advice;
        if (advice != null) {
            // A null advice hashes to 0, matching the null-safe comparison in equals.
            return advice.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AdviceFragmentArgs(advice=");
        sb.append(this.advice);
        sb.append(")");
        return sb.toString();
    }

    public static final class Factory {
        public static final AdviceFragmentArgs create(Bundle bundle) {
            // The class loader is set before any read so the Bundle can unmarshal the app's Advice
            // class.
            bundle.setClassLoader(AdviceFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("advice")) {
                Class<Advice> cls = Advice.class;
                // Advice.class is fixed, so this check gives the same result on every call; it
                // guards the cast below.
                if (Parcelable.class.isAssignableFrom(cls) || Serializable.class.isAssignableFrom(cls)) {
                    Advice advice = (Advice) bundle.get("advice");
                    if (advice != null) {
                        return new AdviceFragmentArgs(advice);
                    }
                    throw new IllegalArgumentException("Argument \"advice\" is marked as non-null but was passed a null value.");
                }
                throw new UnsupportedOperationException(Advice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            throw new IllegalArgumentException("Required argument \"advice\" is missing and does not have an android:defaultValue");
        }
    }
}
