package org.evvevan;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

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
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .build();
    }
}
