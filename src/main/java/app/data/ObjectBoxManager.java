package app.data;

import android.content.Context;

import app.database.entity.EntitySchema;

import io.objectbox.BoxStore;

import java.io.File;
import java.lang.reflect.Method;

import s.a.c;

import u.q.c.i;

/**
 * Holds the process-wide BoxStore. init() must run before getBoxStore(), which otherwise ends in
 * an exception.
 */
public final class ObjectBoxManager {
    public static BoxStore boxStore;

    public static final void init(Context context) {
        c builder = EntitySchema.builder();
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            Object appContext;
            try {
                // Invoked by reflection. Any failure, including an object that is not a Context,
                // is rethrown as RuntimeException.
                appContext = applicationContext.getClass().getMethod("getApplicationContext", new Class[0]).invoke(applicationContext, new Object[0]);
            } catch (Exception e) {
                throw new RuntimeException("context must be a valid Android Context", e);
            }
            builder.c = appContext;
            File file;
            try {
                Method method = applicationContext.getClass().getMethod("getFilesDir", new Class[0]);
                file = (File) method.invoke(applicationContext, new Object[0]);
                // A null result is retried exactly once. A second null leads to the "files dir is
                // null" exception.
                if (file == null) {
                    System.err.println("getFilesDir() returned null - retrying once...");
                    file = (File) method.invoke(applicationContext, new Object[0]);
                }
            } catch (Exception e) {
                throw new RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)", e);
            }
            if (file != null) {
                if (file.exists()) {
                    File baseDir = new File(file, "objectbox");
                    if (!baseDir.exists()) {
                        // The result of mkdir() is ignored. Existence is checked afterwards, so a
                        // directory created concurrently still counts as success.
                        baseDir.mkdir();
                        if (!baseDir.exists()) {
                            StringBuilder s = f.b.a.a.a.y("Could not init Android base dir at ");
                            s.append(baseDir.getAbsolutePath());
                            throw new RuntimeException(s.toString());
                        }
                    }
                    if (baseDir.isDirectory()) {
                        builder.d = baseDir;
                        // builder.b is filled only when unset, as new File(baseDir, builder.e or
                        // "objectbox"). By default that gives filesDir/objectbox/objectbox.
                        if (builder.b == null) {
                            String str = builder.e;
                            if (str == null) {
                                str = "objectbox";
                            }
                            builder.e = str;
                            builder.b = new File(baseDir, str);
                        }
                        BoxStore store = builder.directory(builder.b).build();
                        i.b(store, "MyObjectBox.builder()\n  \u2026ext)\n            .build()");
                        boxStore = store;
                        return;
                    }
                    StringBuilder s = f.b.a.a.a.y("Android base dir is not a dir: ");
                    s.append(baseDir.getAbsolutePath());
                    throw new RuntimeException(s.toString());
                }
                throw new IllegalStateException("Android files dir does not exist");
            }
            throw new IllegalStateException("Android files dir is null");
        }
        throw new NullPointerException("Context may not be null");
    }

    public static final BoxStore getBoxStore() {
        BoxStore store = boxStore;
        if (store != null) {
            return store;
        }
        i.g("boxStore");
        throw null;
    }
}
