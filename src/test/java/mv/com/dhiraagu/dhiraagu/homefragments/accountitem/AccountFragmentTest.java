/*
 * Robolectric tests of the account card on the home screen. account() signs a number in and
 * returns that customer's service, card() hosts an AccountFragment for it, and service() and sum()
 * read the stub server's live state. Expected values are computed from that state rather than
 * fixed, because purchases in other tests change the balances. The prepaid test checks the
 * balance, the three usage rings and the tap to the detail screen; the postpaid test checks that
 * unbilled charges replace the core balance.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.accountitem;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Locale;

import app.network.AppUtils;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.dhiraagu.AccountDetailActivity;
import mv.com.dhiraagu.dhiraagu.PurchaseProcessingActivityTest;
import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.widgets.GradientProgressView;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
    private FragmentActivity host;

    /** The signed-in customer's service of that number, as the home screen hands it to the card. */
    public static CustomerAccount account(String number) {
        PurchaseProcessingActivityTest.signIn(number);
        for (CustomerAccount a : AuthManager.INSTANCE.getServicesAsCustomerAccounts())
            if (a.serviceNo.equals(number)) return a;
        throw new AssertionError("no service " + number);
    }

    /**
     * A new host is built on each call and kept in the field, so later shadowOf(host) calls read
     * the activity that owns this card.
     */
    private View card(String number) {
        AccountFragment fragment = AccountFragment.newInstance(account(number));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The stub server's service of that number (other tests' purchases change it). */
    public static JsonObject service(String number) {
        return Stub.server().state().service(number);
    }

    /** The sum of a field over the service's balances of one unit type. */
    static double sum(String number, int unitType, String field) {
        double sum = 0;
        for (JsonElement e : service(number).getAsJsonArray("balances"))
            if (e.getAsJsonObject().get("unitType").getAsInt() == unitType) sum += e.getAsJsonObject().get(field).getAsDouble();
        return sum;
    }

    @Test
    public void prepaidCardShowsBalanceAndUsageRingsAndOpensTheDetail() {
        View card = card("7771001");
        // Locale.US keeps the decimal point a dot whatever the default locale is; for example,
        // 125.5 formats as MVR 125.50.
        String balance = String.format(Locale.US, "MVR %.2f", service("7771001").get("balance").getAsDouble());
        Stub.idleUntil(() -> text(card, R.id.textbalance).equals(balance));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the rings' animation

        assertEquals("Core Balance", text(card, R.id.textbalance_title));
        assertEquals(service("7771001").get("planName").getAsString(), text(card, R.id.textServiceType));
        // The expected data text runs the summed available amount through the same
        // AppUtils.buildUsage the card uses, then formats it with one decimal.
        AppUtils.Usage data = AppUtils.buildUsage(sum("7771001", 3, "available"), 3);
        assertEquals(String.format(Locale.US, "%.1f %s", data.amount, data.unit), text(card, R.id.textDataRemainingAmount));
        // The ring's progress is a percentage of available over allowance, compared within 0.01;
        // for example, 3 available of 5 allowed gives 60.
        assertEquals(100 * sum("7771001", 3, "available") / sum("7771001", 3, "allowance"),
                ((GradientProgressView) card.findViewById(R.id.dataGraph)).getProgress(), 0.01);
        // The cast applies to the sum before the division, so this is whole-number division; for
        // example, 150 available gives 2.
        assertEquals(String.valueOf((long) sum("7771001", 2, "available") / 60), text(card, R.id.textVoiceRemainingAmount));
        assertEquals(100 * sum("7771001", 2, "available") / sum("7771001", 2, "allowance"),
                ((GradientProgressView) card.findViewById(R.id.voiceGraph)).getProgress(), 0.01);
        assertEquals(String.format(Locale.US, "%.0f", sum("7771001", 4, "available")), text(card, R.id.textSMSRemainingAmount));
        assertEquals(View.VISIBLE, card.findViewById(R.id.button_buymore).getVisibility());

        card.findViewById(R.id.card_account).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7771001", ((CustomerAccount) next.getSerializableExtra(AccountDetailActivity.ARG_ACCOUNT)).serviceNo);
        assertNotNull(next.getSerializableExtra(AccountDetailActivity.ARG_BALANCE));
        // Idles the main looper so no posted work is left pending when the test ends.
        shadowOf(Looper.getMainLooper()).idle();   // re-enables the debounced clicks
    }

    @Test
    public void postpaidCardWithoutCoreBalanceShowsTheUnbilledCharges() {
        View card = card("7772002");
        String unbilled = String.format(Locale.US, "MVR %.2f", service("7772002").get("unbilled").getAsDouble());
        // Waits for the unbilled figure, because the postpaid card also fills in asynchronously.
        Stub.idleUntil(() -> text(card, R.id.textbalance).equals(unbilled));
        assertEquals(host.getString(R.string.unbilled_charges), text(card, R.id.textbalance_title));
        assertEquals(View.GONE, card.findViewById(R.id.textbalance_billstate).getVisibility());
    }
}
