/*
 * Keeps one process-wide BoxStore built from the entity schema with the application context; init
 * must run before getBoxStore, which throws while the store is still null.
 */
package app.data;

import android.content.Context;

import app.database.entity.EntitySchema;

import io.objectbox.BoxStore;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectBoxManager {
    public static BoxStore boxStore;

    public static final void init(Context context) {
        boxStore = EntitySchema.builder().androidContext(context.getApplicationContext()).build();
    }

    public static final BoxStore getBoxStore() {
        BoxStore store = boxStore;
        if (store != null) {
            return store;
        }
        Intrinsics.throwUninitializedPropertyAccessException("boxStore");
        throw null;
    }
}
