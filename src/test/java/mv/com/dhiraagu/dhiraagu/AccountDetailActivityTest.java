/*
 * Drives the account detail screen under Robolectric for a prepaid number, a postpaid number and a
 * subscriber switched to build-your-own offers. It checks the balances, usage cards and bill
 * section, and which screen each button starts. Each test builds the screen from an intent
 * carrying the service account that AccountFragmentTest provides. It waits on Stub.idleUntil for
 * the stub server's data, then compares the views with values read from the same server seed.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Locale;

import mv.com.dhiraagu.api.models.billing.BillInfoOverview;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.dhiraagu.amillapostpaid.AmillaActivity;
import mv.com.dhiraagu.dhiraagu.amillapostpaid.AmillaActivityTest;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;
import mv.com.dhiraagu.dhiraagu.homefragments.accountitem.AccountFragmentTest;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest {
    /**
     * An intent aimed at the detail screen with no extras; the last test uses it bare to check
     * that the screen closes.
     */
    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), AccountDetailActivity.class);
    }

    /**
     * setup() runs the activity through create, start and resume, so the screen's loading has
     * begun when this returns.
     */
    private static AccountDetailActivity open(String number) {
        Intent intent = intent().putExtra(AccountDetailActivity.ARG_ACCOUNT, AccountFragmentTest.account(number));
        return Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The row container of the card at that index in the graph container; the prepaid test expects
     * one row per balance of the card's unit type.
     */
    private static ViewGroup rows(ViewGroup graphs, int card) {
        return graphs.getChildAt(card).findViewById(R.id.containerData);
    }

    /** A usage card's title and the bar text of its first row, the seed's balance (purchases add rows after it). */
    private static String usage(ViewGroup graphs, int card) {
        return text(graphs.getChildAt(card), R.id.textCardTitle) + ": " + text(rows(graphs, card).getChildAt(0), R.id.textBartext);
    }

    /**
     * Counts the seed balances of the service whose unitType equals the given one. With balances
     * of unit types 3, 3 and 2, count(number, 3) is 2.
     */
    private static int count(String number, int unitType) {
        int n = 0;
        for (JsonElement e : AccountFragmentTest.service(number).getAsJsonArray("balances"))
            if (e.getAsJsonObject().get("unitType").getAsInt() == unitType) n++;
        return n;
    }

    @Test
    public void prepaidShowsBalanceAndUsageAndReloadOpensTopUp() {
        // Waits for the promo URL preference before opening the screen, so the promo card already
        // has its link when it is clicked below.
        Stub.idleUntil(() -> !PreferenceUtils.INSTANCE.getStringPref("detail_promo_url", "").isEmpty());
        AccountDetailActivity screen = open("7771001");
        View root = screen.getWindow().getDecorView();
        ViewGroup graphs = screen.findViewById(R.id.graphContainer);
        // The cards come in the order data (unitType 3), voice (2), SMS (4), as the usage titles
        // below confirm. Waiting on the row counts as well means every balance has been drawn
        // before anything is read.
        Stub.idleUntil(() -> graphs.getChildCount() == 3 && rows(graphs, 0).getChildCount() == count("7771001", 3)
                && rows(graphs, 1).getChildCount() == count("7771001", 2) && rows(graphs, 2).getChildCount() == count("7771001", 4));

        JsonObject service = AccountFragmentTest.service("7771001");
        // Formats with the US locale so the decimal mark is a dot; a balance of 123.5 must show as
        // MVR 123.50.
        assertEquals(String.format(Locale.US, "MVR %.2f", service.get("balance").getAsDouble()), text(root, R.id.textValueCreditBalance));
        assertEquals(service.get("planName").getAsString(), text(root, R.id.textPlanName));
        assertEquals(View.GONE, screen.findViewById(R.id.containerBills).getVisibility());
        assertEquals("Data left: 3.00  / 5.00 GB", usage(graphs, 0));
        assertEquals("Voice minutes left: 71  / 100 MINS", usage(graphs, 1));
        assertEquals("SMS left: 64  / 100 SMS", usage(graphs, 2));

        screen.findViewById(R.id.buttonReload).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7771001", next.getStringExtra("arg.number"));

        screen.findViewById(R.id.imagePromoImageCard).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GenericWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.carrier.example/offers", next.getStringExtra("arg.url"));

        // Buying from the data card adds a fragment tagged bundle to the screen's fragment
        // manager.
        graphs.getChildAt(0).findViewById(R.id.buttonPurchase).performClick();
        Stub.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("bundle") != null);
    }

    @Test
    public void postpaidShowsUnbilledChargesAndBillsOpensTheBills() {
        // The change-plan button is expected to open the build-your-own screen, so the test waits
        // until remote config reports amilla_enabled before opening the screen.
        Stub.idleUntil(() -> FirebaseRemoteConfig.getInstance().getBoolean("amilla_enabled"));
        AccountDetailActivity screen = open("7772002");
        View root = screen.getWindow().getDecorView();
        // For a postpaid number the bills section is shown and the balance section is hidden, the
        // reverse of the prepaid case.
        Stub.idleUntil(() -> screen.findViewById(R.id.containerBills).getVisibility() == View.VISIBLE);

        double unbilled = AccountFragmentTest.service("7772002").get("unbilled").getAsDouble();
        // Unbilled charges use a grouping separator, unlike the prepaid balance: 1234.5 must read
        // MVR 1,234.50.
        assertEquals(String.format(Locale.US, "MVR %,.2f", unbilled), text(root, R.id.textValueUnbilledCharges));
        assertEquals(View.GONE, screen.findViewById(R.id.containerBalance).getVisibility());

        screen.findViewById(R.id.buttonBills).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // re-enables the debounced clicks
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BillsActivity.class.getName(), next.getComponent().getClassName());
        // The bills screen receives the bill overview, whose account number differs from the
        // service number, along with the bill details.
        assertEquals("100200202", ((BillInfoOverview) next.getSerializableExtra("arg.overview")).accountNumber);
        assertNotNull(next.getSerializableExtra("arg.billdetails"));

        screen.findViewById(R.id.viewAllBills).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PayallActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Change plan hands the service account to the build-your-own screen under the ACCOUNT
        // extra.
        screen.findViewById(R.id.buttonChangePlan).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AmillaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7772002", ((CustomerAccount) next.getSerializableExtra("ACCOUNT")).serviceNo);
    }

    @Test
    public void aBuildYourOwnSubscriberBuysNoDataOrVoiceHere() throws IOException {
        Intent intent = intent().putExtra(AccountDetailActivity.ARG_ACCOUNT, AccountFragmentTest.account("7772002"));
        // A deep copy of the server's service, so the finally block can put the seed state back
        // even if an assertion fails.
        JsonObject saved = AccountFragmentTest.service("7772002").deepCopy();
        try {
            // Switches the service to the given data and voice offers, so the screen's data and
            // voice cards must offer no purchase while SMS still does.
            AmillaActivityTest.becomeAmilla("AMILLA_DATA_10GB", "AMILLA_VOICE_200");
            AccountDetailActivity screen = Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
            ViewGroup graphs = screen.findViewById(R.id.graphContainer);
            Stub.idleUntil(() -> graphs.getChildCount() == 3);

            assertEquals(View.GONE, graphs.getChildAt(0).findViewById(R.id.buttonPurchase).getVisibility());   // data
            assertEquals(View.GONE, graphs.getChildAt(1).findViewById(R.id.buttonPurchase).getVisibility());   // voice
            assertEquals(View.VISIBLE, graphs.getChildAt(2).findViewById(R.id.buttonPurchase).getVisibility());   // SMS
        } finally {
            AmillaActivityTest.restore(saved);
        }
    }

    @Test
    public void withoutAnAccountTheScreenCloses() {
        // create() alone is enough: with no account extra, the screen asks to finish during
        // onCreate.
        assertTrue(Robolectric.buildActivity(AccountDetailActivity.class, intent()).create().get().isFinishing());
    }
}
