/*
 * Robolectric tests of the gifting tab. Before each test the stub server and cache are reset, the
 * prepaid number signs in, and GiftingFragment is hosted in a plain FragmentActivity. giftTo()
 * types a number into the input and presses submit. Each test then waits for one of two outcomes:
 * a GiftPurchaseActivity started with the recipient's eligibility, or an error shown on the input.
 */
package mv.com.dhiraagu.dhiraagu.datagifting;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.network.PaperCache;
import mv.com.dhiraagu.api.models.NEasyEligibility;
import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.widgets.CircularProgressButton;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftingFragmentTest {
    private FragmentActivity activity;

    @Before
    public void signInAndShowTab() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Stub.server();
        PaperCache.clearAll(context);
        String number = "7771001";
        Stub.signIn(number);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        activity = controller.get();
        // The theme is set after get() but before setup() runs onCreate, so the fragment's
        // material views inflate under the app theme.
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        // commitNow attaches the fragment at once, so its views can be found straight after this
        // call.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new GiftingFragment()).commitNow();
    }

    private TextInputLayout giftTo(String number) {
        TextInputLayout input = activity.findViewById(R.id.inputLayout);
        input.getEditText().setText(number);
        CircularProgressButton submit = activity.findViewById(R.id.submitButton);
        submit.performClick();
        return input;
    }

    @Test
    public void anotherCustomersNumberOpensTheGiftPurchase() {
        giftTo("7772002");

        // peek leaves the intent in the queue while polling, so the getNextStartedActivity call
        // below can still take it.
        Stub.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftPurchaseActivity.class.getName(), started.getComponent().getClassName());
        // The extra is read with the same key constant the activity defines, so a renamed key
        // would still match.
        NEasyEligibility eligibility = (NEasyEligibility) started.getSerializableExtra(GiftPurchaseActivity.Companion.getArgServiceNo());
        assertEquals("7772002", eligibility.getServiceNo());
    }

    @Test
    public void aNumberNotAllowedAGiftShowsTheMessageAndOpensNothing() {
        TextInputLayout input = giftTo("3302002");   // a fibre line

        Stub.idleUntil(() -> input.getError() != null);
        assertEquals("Gifting not available for this number", input.getError().toString());
        // A null here shows the refused number started no screen at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
