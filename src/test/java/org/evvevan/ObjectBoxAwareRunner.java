/*
 * A JUnit runner for Robolectric that keeps ObjectBox's native binding usable across tests and
 * prepares FileProvider before each one. The class-loader configuration leaves io.objectbox to the
 * parent loader, and a custom lifecycle class is swapped in through getTestLifecycleClass. Before
 * each test, that lifecycle empties FileProvider's static cache by reflection and creates the
 * provider from the manifest entry found through the app's authority string. It also marks
 * external storage as mounted.
 */
package org.evvevan;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Loads io.objectbox from the test class loader instead of each Robolectric sandbox: a JVM binds ObjectBox's
 * native library to one class loader only. Every Robolectric test class runs with it.
 */
public class ObjectBoxAwareRunner extends RobolectricTestRunner {
    public ObjectBoxAwareRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from Robolectric's default configuration and only adds io.objectbox to the
        // packages the sandbox must not load itself.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .build();
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return FileProviderLifecycle.class;
    }

    /**
     * A device has one files folder per process; here each test has its own. FileProvider keeps the folders it
     * serves in a static map, so that is emptied before each test, and the manifest's provider is set up so that
     * its content uris can be opened. External storage is mounted, as on a phone.
     */
    public static class FileProviderLifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            try {
                // The cache is a private static field, so reflection is the only way to reach it.
                // If the field is renamed, the test fails here with an IllegalStateException
                // instead of running against stale paths.
                Field cache = FileProvider.class.getDeclaredField("sCache");
                cache.setAccessible(true);
                ((Map<?, ?>) cache.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            Application app = RuntimeEnvironment.getApplication();
            // GET_META_DATA is needed so that the resolved ProviderInfo carries the provider's
            // meta-data, which holds the paths it serves.
            Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                    .resolveContentProvider(app.getString(R.string.authority), PackageManager.GET_META_DATA));
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        }
    }
}
