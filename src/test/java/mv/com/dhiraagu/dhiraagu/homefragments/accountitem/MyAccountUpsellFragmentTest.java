/*
 * Robolectric tests of the My Account upsell card under two kinds of sign-in. upsell() hosts the
 * fragment in a fresh activity, and click() presses a button, idles the main looper and takes the
 * started intent. After a single-service code sign-in, the card offers registration and a full
 * sign-in that first clears the session. After an email sign-in, it offers only a link for adding
 * an account.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.accountitem;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiClient;
import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.NAuthRequest;
import mv.com.dhiraagu.dhiraagu.PurchaseProcessingActivityTest;
import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.onboarding.LoginDetailActivity;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAccountUpsellFragmentTest {
    private FragmentActivity host;

    private View upsell() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyAccountUpsellFragment fragment = MyAccountUpsellFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    /**
     * Returns null if the click starts nothing, so callers that read the intent fail at once.
     */
    private Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();   // re-enables the debounced clicks
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void signedInWithACodeItOffersTheFullSignInAndRegistration() {
        PurchaseProcessingActivityTest.signIn("7771001");   // a one-time code sign-in is a single-service one
        View upsell = upsell();
        assertEquals(host.getString(R.string.login_prompt_myaccount_long), ((TextView) upsell.findViewById(R.id.loaderSubtitle)).getText().toString());

        // Registration opens the registration link from resources as a VIEW intent, not as a
        // screen inside the app.
        Intent register = click(upsell.findViewById(R.id.button_sta));
        assertEquals(Intent.ACTION_VIEW, register.getAction());
        assertEquals(host.getString(R.string.registration_link), register.getDataString());

        Intent login = click(upsell.findViewById(R.id.button_cta));
        assertEquals(LoginDetailActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly these two, so the sign-in screen starts a new task with the
        // old back stack cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertFalse(AuthManager.INSTANCE.isAuthenticated());   // the session is purged first
    }

    @Test
    public void signedInWithEmailItOffersToAddAnAccount() {
        Context context = RuntimeEnvironment.getApplication();
        Stub.server();
        // Signs in through the authenticate call with email credentials instead of Stub.signIn, so
        // the session is of the email kind.
        AuthManager.INSTANCE.setAuth(ApiClient.getApi().authenticate(
                new NAuthRequest("aishath.m@example.com", "Demo@1234", null, null, null)).blockingGet(), context, true);
        View upsell = upsell();
        assertEquals(host.getString(R.string.message_add_account), ((TextView) upsell.findViewById(R.id.loaderSubtitle)).getText().toString());
        // The registration button is hidden for this kind of session, so the link below is the
        // card's only action.
        assertEquals(View.GONE, upsell.findViewById(R.id.button_sta).getVisibility());

        Intent link = click(upsell.findViewById(R.id.button_cta));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(host.getString(R.string.login_myaccount_link), link.getDataString());
    }
}
