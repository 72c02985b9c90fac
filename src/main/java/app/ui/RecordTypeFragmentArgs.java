/*
 * Holds the single required navigation argument, a RecordType, read from a Bundle under the key
 * "recordType". fromBundle delegates to Factory.createFromBundle, which returns an instance only
 * when the bundle is non-null and holds a non-null value under that key. equals, hashCode and
 * toString are based only on recordType.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import org.evvevan.database.model.RecordType;

import kotlin.jvm.internal.Intrinsics;

public final class RecordTypeFragmentArgs {
    public final RecordType recordType;

    public RecordTypeFragmentArgs(RecordType recordType) {
        this.recordType = recordType;
    }

    public static final RecordTypeFragmentArgs fromBundle(Bundle bundle) {
        return Factory.createFromBundle(bundle);
    }

    public static final class Factory {
        public static final RecordTypeFragmentArgs createFromBundle(Bundle bundle) {
            // Assigned only on the path that passes every check; every other branch throws, so it
            // is always set when the constructor at the end runs.
            RecordType recordType;
            if (bundle != null) {
                // Sets the class loader before reading so the stored RecordType can be rebuilt
                // from the app's classes.
                bundle.setClassLoader(RecordTypeFragmentArgs.class.getClassLoader());
                if (bundle.containsKey("recordType")) {
                    // RecordType must implement Parcelable or Serializable, otherwise
                    // UnsupportedOperationException is thrown before any read.
                    if (Parcelable.class.isAssignableFrom(RecordType.class) || Serializable.class.isAssignableFrom(RecordType.class)) {
                        recordType = (RecordType) bundle.get("recordType");
                        if (recordType == null) {
                            throw new IllegalArgumentException("Argument \"recordType\" is marked as non-null but was passed a null value.");
                        }
                    } else {
                        throw new UnsupportedOperationException(RecordType.class.getName() +
                                " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    // Raised when the key is absent, since the argument has no default value.
                    throw new IllegalArgumentException("Required argument \"recordType\" is missing and does not have an android:defaultValue");
                }
            } else {
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                throw null;
            }
            return new RecordTypeFragmentArgs(recordType);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Two instances are equal when their recordType values are equal by equals, or when
            // both are null.
            return (obj instanceof RecordTypeFragmentArgs) && Intrinsics.areEqual(this.recordType, ((RecordTypeFragmentArgs) obj).recordType);
        }
        return true;
    }

    @Override
    public int hashCode() {
        RecordType recordType = this.recordType;
        // A null recordType, which only the public constructor can produce, hashes to 0.
        if (recordType != null) {
            return recordType.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("RecordTypeFragmentArgs(recordType=");
        s.append(this.recordType);
        s.append(")");
        return s.toString();
    }
}
