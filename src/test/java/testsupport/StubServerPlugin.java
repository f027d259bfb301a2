package testsupport;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Starts the stub server before Robolectric creates the Application, whose start-up calls it. */
public final class StubServerPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Stub.server();
    }
}
