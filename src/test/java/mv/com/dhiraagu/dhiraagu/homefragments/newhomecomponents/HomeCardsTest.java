/*
 * Robolectric tests of the home screen's cards (RTBalanceView, PlandetailsView,
 * ServiceDetailsView, VaahakaComponent) against the stub server from Stub.server(). Each test
 * first calls signIn, which authenticates through ApiService and then waits on three remote
 * preference documents, so that settings read later hold the server's values. account, balance and
 * subscription then fetch the data a card is bound with. A card is placed in a bare
 * AppCompatActivity from host, bound, and read by view id. Its clicks are checked through the
 * Intent the host started, which started takes from the shadow activity. Some tests change the
 * stub server's state (balance, customerType) to steer which branch a card takes.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.NAuthRequest;
import mv.com.dhiraagu.api.models.NAuthResponse;
import mv.com.dhiraagu.api.models.billing.AccountSubscription;
import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;
import mv.com.dhiraagu.api.models.billing.RealtimeBalance;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.dhiraagu.AddonPurchaseActivity;
import mv.com.dhiraagu.dhiraagu.BillsActivity;
import mv.com.dhiraagu.dhiraagu.ManagePlanActivity;
import mv.com.dhiraagu.dhiraagu.PurchaseProcessingActivity;
import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.TopupActivity;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    /**
     * Service numbers served by the stub: a prepaid, a postpaid and a broadband service, all in
     * the signed-in account list, so a test signed in with one can still bind the others through
     * account().
     */
    static final String PREPAID = "7771001", POSTPAID = "7772002", BROADBAND = "3302002";

    /** Signs in through the API (with the code the server issued, or e-mail and password) and loads the remote settings. */
    public static void signIn(String number, String email, String password) {
        Context context = RuntimeEnvironment.getApplication();
        // The stub server is obtained before PreferenceUtils.initialize and before any ApiClient
        // call is made.
        Stub.server();
        PreferenceUtils.INSTANCE.initialize(context);
        ApiService api = ApiClient.getApi();
        NAuthResponse auth;
        // A null email selects the code path; otherwise e-mail and password are sent with no
        // number, and the last flag is passed as false.
        if (email == null) {
            // The first request carries only the number, which makes the server issue a code. Its
            // reply is discarded, and the second request sends that code back, read with lastOtp.
            api.authenticate(new NAuthRequest(null, null, number, null, null)).blockingGet();
            auth = api.authenticate(new NAuthRequest(null, null, number, Stub.server().lastOtp(number), null)).blockingGet();
        } else {
            auth = api.authenticate(new NAuthRequest(email, password, null, null, false)).blockingGet();
        }
        // The response is stored in AuthManager, and account() later reads the service list from
        // it.
        AuthManager.INSTANCE.setAuth(auth, context, true);
        // The condition needs one key in each of three documents, so a test that binds a card
        // right after sign-in reads loaded settings rather than empty maps.
        Stub.idleUntil(() -> PreferenceUtils.INSTANCE.getHashedPref("remote_updates").containsKey("plan_change_allowed")
                && PreferenceUtils.INSTANCE.getHashedPref("vaahaka_addon").containsKey("info_charge_amount")
                && PreferenceUtils.INSTANCE.getHashedPref("postpaid_recurring_bundles").containsKey("vaahaka"));
    }

    /**
     * Picks the signed-in user's service by number. The AssertionError carries the number, so a
     * service missing from the sign-in reply fails the test at once and names it.
     */
    static CustomerAccount account(String number) {
        for (CustomerAccount a : AuthManager.INSTANCE.getServicesAsCustomerAccounts())
            if (a.serviceNo.equals(number)) return a;
        throw new AssertionError(number);
    }

    static RealtimeBalance balance(String number) throws Exception {
        // Runs the request on the test thread; the card is then bound with the parsed reply body.
        return ApiClient.getApi().getRealtimeBalance(number).execute().body();
    }

    static AccountSubscription subscription(String number) throws Exception {
        return ApiClient.getApi().getSubscriberAccount(number).execute().body();
    }

    /** A screen to hold a card, as the home screen does. */
    private static AppCompatActivity host() {
        // setup() takes the activity through create, start and resume, so the card is attached to
        // a resumed screen.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static String planName(String number) {
        // Reads the plan name from the stub server's state, so the expected text follows the seed
        // data rather than a literal.
        return Stub.server().state().service(number).get("planName").getAsString();
    }

    private static String text(View root, int id) {
        // The view at that id must be a TextView; any other view type throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The balance row of a tab's column with that name. */
    private static View row(LinearLayout column, String name) {
        // Rows may be added after binding, so this waits for a child whose trimmed name text
        // equals name; trimming lets labels with padding match.
        Stub.idleUntil(() -> {
            for (int i = 0; i < column.getChildCount(); i++)
                if (text(column.getChildAt(i), R.id.name).trim().equals(name)) return true;
            return false;
        });
        // The loop has no bound. It ends because the wait above has already found a matching row,
        // and it returns the first match.
        for (int i = 0; ; i++)
            if (text(column.getChildAt(i), R.id.name).trim().equals(name)) return column.getChildAt(i);
    }

    private static Intent started(Activity host, Class<?> screen) {
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it. The class-name check makes a wrong target fail with both names shown.
        Stub.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void balanceCardShowsTheSeedAllowancesOfEachTabAndBuyMoreOpensTheAddOns() throws Exception {
        signIn(PREPAID, null, null);
        AppCompatActivity host = host();
        RTBalanceView card = new RTBalanceView(host);
        host.setContentView(card);
        card.setBalance(balance(PREPAID), account(PREPAID));

        // Each usage text keeps two spaces before the slash. For example, the seeded data
        // allowance reads "3.00  / 5.00 GB".
        assertEquals("3.00  / 5.00 GB", text(row(card.findViewById(R.id.containerData), "Data"), R.id.usage));
        assertEquals("71  / 100 MINS", text(row(card.findViewById(R.id.containerVoice), "Voice"), R.id.usage));
        assertEquals("64  / 100 SMS", text(row(card.findViewById(R.id.containerSMS), "SMS"), R.id.usage));
        assertEquals(View.VISIBLE, card.findViewById(R.id.containerData).getVisibility());
        // Tapping the third progress switches tabs: the SMS column shows and the data column,
        // visible before, is hidden.
        card.findViewById(R.id.thirdProgress).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.containerSMS).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.containerData).getVisibility());

        card.findViewById(R.id.homeTabsButton).performClick();
        Intent next = started(host, AddonPurchaseActivity.class);
        // The expected type is -1. Because getIntExtra is given 0 as its default, a missing extra
        // fails this check instead of passing.
        assertEquals(-1, next.getIntExtra(AddonPurchaseActivity.EXTRA_TYPE, 0));
        assertEquals(PREPAID, ((CustomerAccount) next.getSerializableExtra(AddonPurchaseActivity.EXTRA_SERVICE_NO)).serviceNo);
    }

    @Test
    public void aTappedPostpaidRecurringBundleOffersItsCancelAndBroadbandShowsOnlyData() throws Exception {
        signIn(POSTPAID, null, null);
        AppCompatActivity host = host();
        RTBalanceView card = new RTBalanceView(host);
        host.setContentView(card);
        // A one-element array lets the lambda record the tapped BalanceInfo. The listener is typed
        // for Kotlin and must return Unit.INSTANCE.
        RealtimeBalance.BalanceInfo[] picked = new RealtimeBalance.BalanceInfo[1];
        card.setBalanceClickListener(bi -> {
            picked[0] = bi;
            return kotlin.Unit.INSTANCE;
        });
        card.setBalance(balance(POSTPAID), account(POSTPAID));

        LinearLayout voice = card.findViewById(R.id.containerVoice);
        // The postpaid voice column holds a plain row and a recurring-bundle row, and each is
        // found by its label.
        View plain = row(voice, "Voice"), recurring = row(voice, "Vaahaka calling group");
        // After a tap, the plain row still has no recurring icon, while the tapped recurring row
        // shows one.
        plain.performClick();
        assertEquals(View.GONE, plain.findViewById(R.id.recurring_icon).getVisibility());
        recurring.performClick();
        assertEquals(View.VISIBLE, recurring.findViewById(R.id.recurring_icon).getVisibility());
        // Tapping that icon hands the row's BalanceInfo to the listener, and its id names the
        // bundle.
        recurring.findViewById(R.id.recurring_icon).performClick();
        assertEquals("VAAHAKA_30", picked[0].id);

        // The same card is rebound with the broadband service, and only the first progress tab
        // stays visible.
        card.setBalance(balance(BROADBAND), account(BROADBAND));
        assertEquals(View.VISIBLE, card.findViewById(R.id.firstProgress).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.secondProgress).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.thirdProgress).getVisibility());
    }

    @Test
    public void planCardShowsThePlanAndChangePlanOpensThePlanChange() throws Exception {
        // Signs in by e-mail and password. The account list still holds PREPAID, which is the
        // service bound here.
        signIn(null, "aishath.m@example.com", "Demo@1234");
        AppCompatActivity host = host();
        PlandetailsView card = new PlandetailsView(host);
        host.setContentView(card);
        card.bindPlan(account(PREPAID), balance(PREPAID), subscription(PREPAID));

        assertEquals(planName(PREPAID), text(card, R.id.label_text));
        card.findViewById(R.id.promo_action_button).performClick();
        Intent next = started(host, ManagePlanActivity.class);
        // The plan-change screen receives the whole subscription under ACCOUNT_SUBS, and its
        // primaryOffer must be PRE_STANDARD.
        assertEquals("PRE_STANDARD", ((AccountSubscription) next.getSerializableExtra("ACCOUNT_SUBS")).primaryOffer);
    }

    @Test
    public void signedInWithACodeOnlyAStandardCustomerCanChangePlan() throws Exception {
        signIn(PREPAID, null, null);
        PlandetailsView card = new PlandetailsView(host());
        card.bindPlan(account(PREPAID), balance(PREPAID), subscription(PREPAID));
        // After a code sign-in, the seeded customer sees the change-plan button.
        assertEquals(View.VISIBLE, card.findViewById(R.id.promo_action_button).getVisibility());

        // The test edits the JsonObject taken from the server state, then fetches again and
        // expects the change in the next replies.
        JsonObject customer = Stub.server().state().customerByService(PREPAID);
        customer.addProperty("customerType", "C");
        try {
            // Rebinding fetches the account, balance and subscription afresh, and with
            // customerType C the button is hidden.
            card.bindPlan(account(PREPAID), balance(PREPAID), subscription(PREPAID));
            assertEquals(View.GONE, card.findViewById(R.id.promo_action_button).getVisibility());
        } finally {
            // Restores S in finally, so later tests that share this server state see the standard
            // type even when the assertion fails.
            customer.addProperty("customerType", "S");
        }
    }

    @Test
    public void prepaidServiceCardShowsTheCoreBalanceAndTopUpOpensTheTopUp() throws Exception {
        signIn(PREPAID, null, null);
        AppCompatActivity host = host();
        ServiceDetailsView card = new ServiceDetailsView(host);
        host.setContentView(card);
        // Unlike the other cards, this one is bound with the bill overview fetched here, not with
        // a realtime balance.
        card.bindDetails(account(PREPAID), ApiClient.getApi().getBillOverview(PREPAID).execute().body(), subscription(PREPAID));

        double core = Stub.server().state().service(PREPAID).get("balance").getAsDouble();
        // Expects the server's core balance formatted with two decimals; a balance of 20 gives
        // "MVR 20.00".
        assertEquals(String.format("MVR %.2f", core), text(card, R.id.first_label));
        assertEquals(planName(PREPAID), text(card, R.id.caption_text));
        assertEquals("Active", text(card, R.id.value_text));
        // Prepaid hides flow_two. The postpaid test checks the opposite case, with flow_one
        // hidden.
        assertEquals(View.GONE, card.findViewById(R.id.flow_two).getVisibility());
        card.findViewById(R.id.first_button).performClick();
        // Top-up receives the service number as the string extra arg.number.
        assertEquals(PREPAID, started(host, TopupActivity.class).getStringExtra("arg.number"));
    }

    @Test
    public void postpaidServiceCardShowsTheUnbilledChargesAndBillsOpensTheBills() throws Exception {
        signIn(POSTPAID, null, null);
        AppCompatActivity host = host();
        ServiceDetailsView card = new ServiceDetailsView(host);
        host.setContentView(card);
        card.bindDetails(account(POSTPAID), ApiClient.getApi().getBillOverview(POSTPAID).execute().body(), subscription(POSTPAID));

        double unbilled = Stub.server().state().service(POSTPAID).get("unbilled").getAsDouble();
        // Postpaid shows the unbilled charges in the third label, formatted the same way as the
        // prepaid balance.
        assertEquals(String.format("MVR %.2f", unbilled), text(card, R.id.third_label));
        assertEquals(View.GONE, card.findViewById(R.id.flow_one).getVisibility());
        card.findViewById(R.id.second_button).performClick();
        // The bills screen receives a BillInfoOverview under arg.overview, checked by its number.
        assertEquals(POSTPAID, ((mv.com.dhiraagu.api.models.billing.BillInfoOverview)
                started(host, BillsActivity.class).getSerializableExtra("arg.overview")).number);
    }

    /** The add-on card once its check has come back (shown, with its button's text set). */
    private static void shows(VaahakaComponent card, AccountSubscription sub, int button) {
        // The button text is cleared first, so the wait ends only once updateDisplay's check sets
        // the expected string again. Without the clear, text left over from an earlier call would
        // end the wait at once.
        TextView activate = card.findViewById(R.id.card_action_button);
        activate.setText("");
        card.updateDisplay(sub);
        Stub.idleUntil(() -> activate.getText().toString().equals(card.getContext().getString(button)));
    }

    /**
     * Types a number into the dialog's field, presses its first button and returns the answer text
     * once the answer view is visible.
     */
    private static String check(View dialog, String number) {
        TextView field = dialog.findViewById(R.id.form_input_field), answer = dialog.findViewById(R.id.description_text);
        field.setText(number);
        dialog.findViewById(R.id.form_first_button).performClick();
        Stub.idleUntil(() -> answer.getVisibility() == View.VISIBLE);
        return answer.getText().toString();
    }

    @Test
    public void addOnCardActivatesTheAddOnAndItsCheckAnswersForNumbersInAndOutOfTheGroup() throws Exception {
        signIn(PREPAID, null, null);
        AppCompatActivity host = host();
        VaahakaComponent card = new VaahakaComponent(host);
        host.setContentView(card);
        AccountSubscription sub = subscription(PREPAID);

        // Below the reload threshold (50) activation waits for a top-up.
        Stub.server().state().service(PREPAID).addProperty("balance", 20);
        // With a balance of 20, below the reload threshold, the activate text shows on a disabled
        // button.
        shows(card, subscription(PREPAID), R.string.activate);
        assertFalse(card.findViewById(R.id.card_action_button).isEnabled());
        // The reload button opens top-up for the signed-in number.
        card.findViewById(R.id.card_reload_button).performClick();
        assertEquals(PREPAID, started(host, TopupActivity.class).getStringExtra("arg.number"));

        // At a balance of 100 the reload button is gone, and the subtitle states the charge and
        // the period.
        Stub.server().state().service(PREPAID).addProperty("balance", 100);
        shows(card, subscription(PREPAID), R.string.activate);
        assertEquals("MVR 50 for 30 days", text(card, R.id.card_subtitle_text));
        assertEquals(View.GONE, card.findViewById(R.id.card_reload_button).getVisibility());
        // Activation asks for confirmation first, and the positive button of the latest
        // AlertDialog confirms it.
        card.findViewById(R.id.card_action_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The purchase screen receives a GatewayPaymentFactory whose Type must be 7 and whose
        // Amount must be "MVR 50.00".
        GatewayPaymentFactory factory = (GatewayPaymentFactory) started(host, PurchaseProcessingActivity.class).getSerializableExtra("arg.factory");
        assertEquals(7, (int) factory.Type);
        assertEquals("MVR 50.00", factory.Amount);

        // The purchase screen buys it; the card then shows it bought, and its check opens the dialog.
        Intent purchase = new Intent(host, PurchaseProcessingActivity.class).putExtra("arg.factory", factory);
        // Building the purchase activity from that factory runs the purchase. The wait then checks
        // the server's balances for VAAHAKA_30, not the card.
        Robolectric.buildActivity(PurchaseProcessingActivity.class, purchase).setup();
        Stub.idleUntil(() -> Stub.server().state().service(PREPAID).getAsJsonArray("balances").toString().contains("VAAHAKA_30"));
        // Reuses sub, fetched before the purchase, and expects the Check text after the card's own
        // check comes back.
        shows(card, sub, R.string.check);
        // The pattern accepts 29 or 30 days, since the count left can fall on either side of a day
        // boundary.
        assertTrue(text(card, R.id.card_subtitle_text).matches("Expires in (29|30) days"));
        card.findViewById(R.id.card_action_button).performClick();
        // The check button opens a DialogFragment tagged VAAHAKA. Fragment transactions commit
        // later on the looper, so the lookup waits for it.
        Stub.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag("VAAHAKA") != null);
        View dialog = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("VAAHAKA")).requireView();

        // POSTPAID is answered as inside the calling group and BROADBAND as outside it.
        assertEquals(POSTPAID + " is in the calling group", check(dialog, POSTPAID));
        assertEquals(BROADBAND + " is not in the calling group", check(dialog, BROADBAND));
        // The second button starts a chooser. The share intent sits in its EXTRA_INTENT, and its
        // text names the signed-in number.
        dialog.findViewById(R.id.form_second_button).performClick();
        Intent share = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(PREPAID + " would like to invite you"));
    }

    @Test
    public void addOnCardStaysHiddenWhenTheServiceHasNoSuchAddOn() throws Exception {
        signIn(POSTPAID, null, null);
        // The card is never attached to a screen; its own visibility is checked.
        VaahakaComponent card = new VaahakaComponent(host());
        AccountSubscription broadband = subscription(BROADBAND);
        broadband.number = "9990000";   // no such service: the check fails
        card.updateDisplay(broadband);
        Stub.idleUntil(() -> card.getVisibility() == View.GONE);
    }

    @Test
    public void perksAreCountedWhenABalanceHasNoPrefix() {
        // Builds the balance by hand, without the server. BalanceInfo is an inner class, so each
        // entry is created through rb.new.
        RealtimeBalance rb = new RealtimeBalance();
        RealtimeBalance.BalanceInfo combo = rb.new BalanceInfo();
        combo.prefix = "Combo";
        combo.startDate = "01-03-2026 10:00";
        RealtimeBalance.BalanceInfo bare = rb.new BalanceInfo();
        bare.startDate = "01-03-2026 10:00";
        // One entry has the prefix Combo, which the allowance map names, and one has no prefix.
        // With that bare entry present, isEligibleForPerks must still return true.
        rb.balanceRealtimeData = new ArrayList<>(Arrays.asList(combo, bare));
        LinkedTreeMap<String, Double> allowance = new LinkedTreeMap<>();
        allowance.put("Combo", 2.0);
        assertTrue(rb.isEligibleForPerks(allowance, Collections.singletonList("PERK_MUSIC")));
    }
}
