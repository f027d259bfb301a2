/*
 * Robolectric tests of signing in through ApiClient against the Stub server. A first authenticate
 * call with only the number asks for a code, and lastOtp reads that code back from the stub. A
 * second call with the code returns a token, which AuthManager stores. Before each test, setUp
 * gets the stub server and purges AuthManager's stored session.
 */
package app.network;

import android.content.Context;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.CustomerQueryResult;
import mv.com.dhiraagu.api.models.NAuthRequest;
import mv.com.dhiraagu.api.models.NAuthResponse;
import retrofit2.Response;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * The number that signs in; the customer query in both tests asks about it too.
     */
    private static final String NUMBER = "7771001";

    @Before
    public void setUp() {
        Stub.server();
        // purge leaves every test signed out; the 401 expected in
        // aWrongCodeOrUnknownNumberIsRefused depends on it.
        AuthManager.INSTANCE.purge(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signInWithCodeKeepsTheTokenAndLaterRequestsCarryIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no code, the call only asks for one, so just the status is checked and no token is
        // expected yet.
        NAuthResponse sent = ApiClient.getApi().authenticate(new NAuthRequest(null, null, NUMBER, null, null)).blockingGet();
        assertTrue(sent.getTransactionStatus());

        // The code comes from the stub for this number, so the test never has to know its value.
        String code = Stub.server().lastOtp(NUMBER);
        NAuthResponse auth = ApiClient.getApi().authenticate(new NAuthRequest(null, null, NUMBER, code, null)).blockingGet();
        assertTrue(auth.getTransactionStatus());
        assertTrue(auth.getSingleAuth());
        AuthManager.INSTANCE.setAuth(auth, context, true);

        // The session survives a restart: a fresh read from disk gives the same token.
        Field data = AuthManager.class.getDeclaredField("data");
        // Reflection clears only the in-memory session; if the field were renamed,
        // getDeclaredField would throw NoSuchFieldException and fail the test.
        data.setAccessible(true);
        data.set(AuthManager.INSTANCE, null);
        // Confirms the memory copy is really gone, so the checks after initialize pass only
        // through a reload from storage.
        assertFalse(AuthManager.INSTANCE.isAuthenticated());
        AuthManager.INSTANCE.initialize(context);
        assertEquals(auth.getToken(), AuthManager.INSTANCE.getToken());
        // The reloaded session lists the signed-in number as its first service.
        assertEquals(NUMBER, AuthManager.INSTANCE.getServices().get(0).getServiceNo());

        // The customer query answers only a request that carries the bearer token.
        Response<CustomerQueryResult> info = ApiClient.getApi().getCustomerInfo(NUMBER).blockingGet();
        // This 200 set against the 401 in the other test shows that the stored token makes the
        // difference.
        assertEquals(200, info.code());
    }

    @Test
    public void aWrongCodeOrUnknownNumberIsRefused() {
        ApiClient.getApi().authenticate(new NAuthRequest(null, null, NUMBER, null, null)).blockingGet();
        // A code the stub never issued must be refused and must leave AuthManager signed out.
        NAuthResponse wrong = ApiClient.getApi().authenticate(new NAuthRequest(null, null, NUMBER, "000000x", null)).blockingGet();
        assertFalse(wrong.getTransactionStatus());
        assertFalse(AuthManager.INSTANCE.isAuthenticated());

        // A number the stub does not know fails at the step that asks for a code.
        NAuthResponse unknown = ApiClient.getApi().authenticate(new NAuthRequest(null, null, "7000000", null, null)).blockingGet();
        assertFalse(unknown.getTransactionStatus());
        // No session was ever set, so the customer query is refused with 401.
        assertEquals(401, ApiClient.getApi().getCustomerInfo(NUMBER).blockingGet().code());
    }
}
