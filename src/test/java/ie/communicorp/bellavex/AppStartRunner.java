package ie.communicorp.bellavex;

import java.lang.reflect.Method;

import backend.BackendServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs a test on the app as a phone starts it: each test in a sandbox of its own (a new process,
 * with none of the static state an earlier launch left), and the manifest's content providers
 * (androidx.startup's InitializationProvider with the framework's initializers) installed before
 * the Application's onCreate, which Robolectric leaves out unless asked.
 */
public class AppStartRunner extends AppTestRunner {
    public AppStartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A configuration that differs per test gets a sandbox of its own; the backend stand-in
        // is one server for them all, outside the sandboxes.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquireClass("launch." + method.getDeclaringClass().getName() + "." + method.getName())
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // Each test starts, before the app does, on a backend that holds nothing of an earlier test's user.
        BackendServer.start().reset();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
