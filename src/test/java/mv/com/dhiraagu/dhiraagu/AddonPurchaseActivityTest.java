/*
 * Tests the add-on bundle screen for the prepaid number and holds helpers that the other purchase
 * tests share. account looks up a signed-in service, balance builds a realtime balance from the
 * server's current core balance, find searches the view tree for shown text, and row finds a
 * bundle's card. Each test signs in and starts the screen with the account, the balance and a type
 * of -1. It then waits for four category tabs and checks prices, the confirmation panel and which
 * screen a tap starts.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;
import mv.com.dhiraagu.api.models.billing.RealtimeBalance;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddonPurchaseActivityTest {
    /**
     * The prepaid number, shared with AddonJFYPurchaseActivityTest through static imports.
     */
    static final String PREPAID = "7771001";

    /** The signed-in customer's service with that number, as the app lists them. */
    static CustomerAccount account(String number) {
        // Throws an AssertionError naming the number when no signed-in service matches, so a
        // missing sign-in fails at once.
        for (CustomerAccount a : AuthManager.INSTANCE.getServicesAsCustomerAccounts())
            if (a.serviceNo.equals(number)) return a;
        throw new AssertionError(number);
    }

    /** The service's core balance as the realtime balance carries it, at the server's current value. */
    static RealtimeBalance balance(String number) {
        double core = Stub.server().state().service(number).get("balance").getAsDouble();
        // Builds the JSON by string concatenation and lets Gson parse it. A core balance of 250.0
        // gives one entry with available 250.0, prefix Main balance and unitType 1.
        return new Gson().fromJson("{\"type\":\"prepaid\",\"balanceRealtimeData\":[{\"balanceName\":\"Core Balance\","
                + "\"prefix\":\"Main balance\",\"unitType\":1,\"available\":" + core + "}]}", RealtimeBalance.class);
    }

    /** The view under root showing exactly that text, or null. */
    public static TextView find(View root, String text) {
        // Depth-first search: a TextView matches only if its text equals the target exactly and it
        // is shown. The first match in child order wins, and a hidden duplicate is skipped.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The add-on row (addon_offer_plan card) of the bundle with that name. */
    static View row(AddonPurchaseActivity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        Stub.idleUntil(() -> find(decor, name) != null);
        // The name text sits two levels below the card, so two parents up is the row holding the
        // price button, the days text and the error view.
        return (View) find(decor, name).getParent().getParent();
    }

    @Before
    public void setUp() {
        PurchaseProcessingActivityTest.signIn(PREPAID);
    }

    private AddonPurchaseActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddonPurchaseActivity.class);
        // The three extras the screen reads: the service account, the realtime balance and the
        // add-on type.
        intent.putExtra(AddonPurchaseActivity.EXTRA_SERVICE_NO, account(PREPAID));
        intent.putExtra(AddonPurchaseActivity.EXTRA_BALANCE, balance(PREPAID));
        intent.putExtra(AddonPurchaseActivity.EXTRA_TYPE, type);
        return Robolectric.buildActivity(AddonPurchaseActivity.class, intent).setup().get();
    }

    @Test
    public void serverCategoriesAreTabsAndAConfirmedBundleGoesToPurchaseProcessing() {
        AddonPurchaseActivity activity = start(-1);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The tabs come from the server's categories, so the test waits until all four exist
        // before reading their titles.
        Stub.idleUntil(() -> tabs.getTabCount() == 4);
        assertEquals("Data bundles", tabs.getTabAt(0).getText().toString());
        assertEquals("Voice bundles", tabs.getTabAt(1).getText().toString());
        assertEquals("SMS bundles", tabs.getTabAt(2).getText().toString());
        assertEquals("Combo bundles", tabs.getTabAt(3).getText().toString());

        View row = row(activity, "Data 1GB");
        TextView price = row.findViewById(R.id.button);
        assertEquals("MVR 35.00", price.getText().toString());
        assertEquals("7 Days", ((TextView) row.findViewById(R.id.days)).getText().toString());
        assertEquals("MVR 149.00", ((TextView) row(activity, "Data 5GB").findViewById(R.id.button)).getText().toString());

        // Tapping a price opens the confirmation section with the same price instead of buying at
        // once; submit then starts purchase processing.
        price.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.firstSectionLayout).getVisibility());
        assertEquals("MVR 35.00", ((TextView) activity.findViewById(R.id.thirdValueText)).getText().toString());
        activity.findViewById(R.id.submitButton).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseProcessingActivity.class.getName(), next.getComponent().getClassName());
        // The payment factory carries the bundle as type 7, with its bundle name, the service
        // number and the service's primary offer.
        GatewayPaymentFactory factory = (GatewayPaymentFactory) next.getSerializableExtra("arg.factory");
        assertEquals(7, (int) factory.Type);
        assertEquals("DATA_1GB_7", factory.bundleName);
        assertEquals(PREPAID, factory.ServiceNo);
        assertEquals("PRE_STANDARD", factory.primaryOffer);
    }

    @Test
    public void aBundleDearerThanTheBalanceCannotBeBoughtAndOffersATopUp() {
        AddonPurchaseActivity activity = start(-1);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        Stub.idleUntil(() -> tabs.getTabCount() == 4);   // each category that arrives rebuilds the pages
        View row = row(activity, "Data 20GB");
        // The row's price button is disabled, and its error view, once visible, acts as a top-up
        // link for the same number.
        assertFalse(row.findViewById(R.id.button).isEnabled());
        View topup = row.findViewById(R.id.error);
        Stub.idleUntil(() -> topup.getVisibility() == View.VISIBLE);

        topup.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PREPAID, next.getStringExtra("arg.number"));
    }
}
