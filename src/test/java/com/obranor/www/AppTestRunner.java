/*
 * Runs each test class under Robolectric after starting the shared TestBackend server. It keeps
 * the stubserver and Gson packages out of the instrumenting class loader.
 */
package com.obranor.www;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.TestBackend;

/** Robolectric with the replacement backend running and the app pointed at it. */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Started in the constructor, so the backend is already up before any test of the class
        // runs.
        TestBackend.server();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Robolectric would otherwise load these packages again in its sandbox loader. Test code
        // and server would then hold separate copies of their classes and static state, and Gson
        // objects could not pass between them.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
