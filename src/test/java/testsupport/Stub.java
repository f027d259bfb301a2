package testsupport;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.NAuthRequest;
import mv.com.dhiraagu.api.models.NAuthResponse;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** One stub server for the test run; the app reaches it through the selfcare.api.url setting. */
public final class Stub {
    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("selfcare.api.url", server.baseUrl());
        }
        return server;
    }

    /** Signs a seed customer in as the app does: the number, then the code the server issued; the session is kept on disk. */
    public static NAuthResponse signIn(String number) {
        NAuthResponse auth = authenticate(number);
        AuthManager.INSTANCE.setAuth(auth, RuntimeEnvironment.getApplication(), true);
        return auth;
    }

    /** The server's answer to the number, then to the code it issued for it. */
    public static NAuthResponse authenticate(String number) {
        server();
        ApiClient.getApi().authenticate(new NAuthRequest(null, null, number, null, null)).blockingGet();
        return ApiClient.getApi().authenticate(
                new NAuthRequest(null, null, number, server.lastOtp(number), null)).blockingGet();
    }

    /** Runs the main looper until the condition holds (background work posts its results there). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
