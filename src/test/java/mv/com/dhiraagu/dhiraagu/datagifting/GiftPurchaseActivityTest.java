/*
 * Robolectric tests of the gift purchase screen, run against the stub server. open() resets the
 * stub server and the local cache, initializes preferences and signs the sender in. It then
 * fetches the recipient's eligibility through the API and passes it to the activity as the intent
 * extra. pick() chooses a bundle from the first tab's list, then clicks the payment way that
 * checks the sender's balance. Lists, balances and the final gift all load asynchronously, so each
 * test polls with Stub.idleUntil before it asserts.
 */
package mv.com.dhiraagu.dhiraagu.datagifting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiClient;
import app.network.PaperCache;
import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.NEasyEligibility;
import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;
import mv.com.dhiraagu.dhiraagu.PurchaseProcessingActivity;
import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;
import testsupport.Stub;

import static mv.com.dhiraagu.dhiraagu.AddonPurchaseActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftPurchaseActivityTest {

    /** Signs the sender in, checks the recipient as the gifting tab does and opens the screen for it. */
    private static GiftPurchaseActivity open(String sender, String recipient) throws Exception {
        // The stub server and cache are reset before sign-in, so the signed-in session and the
        // screens read only this test's server state.
        Context context = RuntimeEnvironment.getApplication();
        Stub.server();
        PaperCache.clearAll(context);
        PreferenceUtils.INSTANCE.initialize(context);   // the app's start-up does this
        Stub.signIn(sender);
        // blockingGet runs the eligibility call on the test thread, so the intent carries a
        // finished NEasyEligibility; if the call fails it throws here and the test fails before
        // any screen opens.
        NEasyEligibility eligibility = ApiClient.getApi().getEasyEligibilityRx(recipient).blockingGet();
        Intent intent = new Intent(context, GiftPurchaseActivity.class)
                .putExtra(GiftPurchaseActivity.Companion.getArgServiceNo(), eligibility);
        // setup() drives the activity through create, start and resume, so its views exist when
        // get() returns.
        return Robolectric.buildActivity(GiftPurchaseActivity.class, intent).setup().get();
    }

    /**
     * Assumes the view with that id is a TextView; any other view type makes the cast throw.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks a bundle of the first tab, then the way on that checks the sender's balance. */
    private static void pick(GiftPurchaseActivity activity, int bundle) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager fills after an asynchronous load, so this waits until its first page exists
        // and that page's RecyclerView has more than bundle rows, which keeps getChildAt(bundle)
        // from returning null; for example, bundle 1 needs at least two rows.
        Stub.idleUntil(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getChildCount() > bundle);
        ((RecyclerView) pager.getChildAt(0)).getChildAt(bundle).performClick();
        // The bundle must be picked first; the payment choice then starts the balance check that
        // the tests wait on.
        activity.findViewById(R.id.cv_payment_mode1).performClick();
    }

    @Test
    public void giftableBundlesInTheirGroupsAndConfirmingOneGiftsItToTheRecipient() throws Exception {
        GiftPurchaseActivity activity = open("7772002", "7771001");
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The tab titles arrive with the bundle groups, so the titles are only read once both tabs
        // exist.
        Stub.idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals("Data Plans", tabs.getTabAt(0).getText().toString());
        assertEquals("Combo Plans", tabs.getTabAt(1).getText().toString());
        assertEquals("Gifting to 7771001", activity.getTitle().toString());

        pick(activity, 0);
        assertEquals("price MVR 35", text(activity.findViewById(R.id.card_bundle), R.id.unitText));
        LinearLayout rows = activity.findViewById(R.id.confirmTable);
        // Row 0 holds the bundle name, row 1 the sender and row 3 the recipient; row 2 is not
        // checked here.
        assertEquals("Data 1GB", text(rows.getChildAt(0), R.id.value_text2));
        assertEquals("7772002", text(rows.getChildAt(1), R.id.value_text2));
        assertEquals("7771001", text(rows.getChildAt(3), R.id.value_text2));
        View confirm = activity.findViewById(R.id.button_confirm);
        // Confirm stays disabled until the sender's balance check ends, so the wait also proves
        // the check passed.
        Stub.idleUntil(confirm::isEnabled);
        assertEquals("Amount will be charged to your 7772002’s bill", text(activity.getWindow().getDecorView(), R.id.balanceText));

        confirm.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so it can be read
        // only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseProcessingActivity.class.getName(), next.getComponent().getClassName());
        // The payment factory is a serialized extra and carries the gift's type code, the
        // recipient as ServiceNo2 and the price formatted with two decimals.
        GatewayPaymentFactory factory = (GatewayPaymentFactory) next.getSerializableExtra("arg.factory");
        assertEquals(Integer.valueOf(9), factory.Type);
        assertEquals("7771001", factory.ServiceNo2);
        assertEquals("MVR 35.00", factory.Amount);

        // The purchase screen completes the gift: the recipient holds the bundle on the server.
        Robolectric.buildActivity(PurchaseProcessingActivity.class, next).setup();
        // Polls the stub server's own state rather than the UI, because the gift only counts once
        // the recipient's balances list holds the bundle's code.
        Stub.idleUntil(() -> Stub.server().state().service("7771001").getAsJsonArray("balances").toString().contains("\"DATA_1GB_7\""));
    }

    @Test
    public void aSenderShortOfBalanceCannotConfirm() throws Exception {
        // The roles are swapped, so the prepaid number is now the sender.
        GiftPurchaseActivity activity = open("7771001", "7772002");
        // Data 5GB (MVR 149) is more than the prepaid sender's MVR 125.50.
        pick(activity, 1);

        // The shortfall message comes from the asynchronous balance check, so the test waits for
        // it before testing the button.
        Stub.idleUntil(() -> text(activity.getWindow().getDecorView(), R.id.balanceText).equals("Not enough balance for this gift"));
        assertFalse(activity.findViewById(R.id.button_confirm).isEnabled());
    }

    @Test
    public void aSenderWithNoMobileServiceSeesTheFetchErrorNotACrash() throws Exception {
        // Repeats the steps of open() inline, because the service list has to be trimmed after
        // sign-in and before the activity reads it.
        Context context = RuntimeEnvironment.getApplication();
        Stub.server();
        PaperCache.clearAll(context);
        PreferenceUtils.INSTANCE.initialize(context);
        Stub.signIn("7772002");
        NEasyEligibility eligibility = ApiClient.getApi().getEasyEligibilityRx("7771001").blockingGet();
        AuthManager.INSTANCE.getServices().removeIf(s -> "CE".equals(s.getServiceNoType()));   // only the fibre line is left
        Intent intent = new Intent(context, GiftPurchaseActivity.class)
                .putExtra(GiftPurchaseActivity.Companion.getArgServiceNo(), eligibility);
        GiftPurchaseActivity activity = Robolectric.buildActivity(GiftPurchaseActivity.class, intent).setup().get();

        String error = activity.getString(R.string.msg_err_package_fetch);
        // Passes only if the activity is still up and some view in its window shows the package
        // fetch error text.
        Stub.idleUntil(() -> find(activity.getWindow().getDecorView(), error) != null);
    }
}
