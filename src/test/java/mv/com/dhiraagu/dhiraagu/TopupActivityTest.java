/*
 * Tests the top-up screen's two entry paths against the stub server. In the first, the user looks
 * up a number, which leads to a prepaid top-up. In the second, a bill account is handed in with
 * its outstanding amount, which leads to a bill payment. A successful path ends with the screen
 * starting PurchaseProcessingActivity, and the test reads the GatewayPaymentFactory from that
 * Intent to check its type, numbers and amount. Error paths are checked through the input layout's
 * error or the latest dialog's message, together with the fact that nothing was started.
 */
package mv.com.dhiraagu.dhiraagu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import app.network.ApiClient;
import mv.com.dhiraagu.api.models.billing.BillInfoOverview;
import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopupActivityTest {

    /** Signs a seed customer in with a one-time code and loads the remote settings (limits 10..1000, GST 8%). */
    private static void signIn(String number) {
        Context context = RuntimeEnvironment.getApplication();
        Stub.server();
        PreferenceUtils.INSTANCE.initialize(context);
        Stub.signIn(number);
        // Waits for both the per-transaction maximum and gst_perc, because the limit check and the
        // GST total need them before any submit.
        Stub.idleUntil(() -> !PreferenceUtils.INSTANCE.getStringPref("prepaid_limit_per_transaction_max", "").isEmpty()
                && PreferenceUtils.INSTANCE.getHashedPref("remote_updates").containsKey("gst_perc"));
    }

    /** The top-up screen at its number step, as the app opens it for a number not yet chosen. */
    private static TopupActivity openTopup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopupActivity.class);
        // An explicit null number opens the number step, whereas an Intent with no extras makes
        // the screen finish, as startedWithoutNumberOrAccountFinishes shows.
        intent.putExtra("arg.number", (String) null);
        return Robolectric.buildActivity(TopupActivity.class, intent).setup().get();
    }

    /** Types a number and submits it; waits until the eligibility answer is shown. */
    private static void lookUp(TopupActivity activity, String number) {
        ((TextView) activity.findViewById(R.id.emailField)).setText(number);
        activity.findViewById(R.id.submitButton).performClick();
        // The wait ends either way: the amount step becomes visible on acceptance, or the number
        // field gets an error on refusal.
        Stub.idleUntil(() -> activity.findViewById(R.id.secondLayout).getVisibility() == View.VISIBLE
                || ((TextInputLayout) activity.findViewById(R.id.input_layout)).getError() != null);
    }

    private static void submitAmount(TopupActivity activity, String amount) {
        ((TextView) activity.findViewById(R.id.passwordField)).setText(amount);
        activity.findViewById(R.id.submitButton).performClick();
    }

    private static GatewayPaymentFactory startedPayment(TopupActivity activity) {
        // Fails unless the next started activity is PurchaseProcessingActivity; this consumes that
        // Intent, so a second call would see the one after it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseProcessingActivity.class.getName(), next.getComponent().getClassName());
        return (GatewayPaymentFactory) next.getSerializableExtra("arg.factory");
    }

    @Test
    public void topupOfSeedNumberGoesOnWithTypeThreeAndGst() {
        signIn("7771001");
        TopupActivity activity = openTopup();
        lookUp(activity, "7771001");
        assertEquals("7771001", ((TextView) activity.findViewById(R.id.label3)).getText().toString());

        submitAmount(activity, "50");

        // 50 plus 8% GST: 50 × 1.08 = 54, shown with two decimals.
        assertEquals("MVR 54.00", ((TextView) activity.findViewById(R.id.label6)).getText().toString());
        GatewayPaymentFactory factory = startedPayment(activity);
        // The factory carries the GST-inclusive 54.00, not the typed 50.
        assertEquals(Integer.valueOf(3), factory.Type);
        assertEquals("7771001", factory.ServiceNo);
        assertEquals("54.00", factory.Amount);
    }

    @Test
    public void amountOutsideLimitsShowsLimitMessageAndStartsNothing() {
        signIn("7771001");
        TopupActivity activity = openTopup();
        lookUp(activity, "7771001");

        // 5 is below the minimum of 10, so a dialog names both limits and nothing is started.
        submitAmount(activity, "5");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("The amount must be between MVR 10 and MVR 1000.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void numberTheServerRefusesShowsItsMessage() {
        signIn("7771001");
        TopupActivity activity = openTopup();
        lookUp(activity, "7772002");   // postpaid: it can be paid, not topped up

        // The server's refusal text becomes the field error, and the amount step stays hidden.
        assertEquals("You cannot top-up this number", ((TextInputLayout) activity.findViewById(R.id.input_layout)).getError().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.secondLayout).getVisibility());
    }

    @Test
    public void numberAtTheDailyCountIsRefused() {
        signIn("7771001");   // a one-time-code sign-in takes the OTP cap (4)
        JsonObject counts = Stub.server().state().seed().getAsJsonObject("topupsToday");
        // Sets the seed's top-ups today to the cap of 4, editing the stub's count map in place so
        // the lookup is refused.
        counts.addProperty("7771001", 4);
        try {
            TopupActivity activity = openTopup();
            lookUp(activity, "7771001");
            assertEquals("Recharge limits exceeded", ((TextInputLayout) activity.findViewById(R.id.input_layout)).getError().toString());
        } finally {
            // Resets the count in finally, so it happens even when the assertion fails.
            counts.addProperty("7771001", 1);
        }
    }

    @Test
    public void billAccountFillsItsOutstandingAmountAndPaysWithTypeTwo() {
        signIn("7772002");
        // Reads the outstanding balance through the app's API client against the stub.
        double outstanding = ApiClient.getApi().getCustomerInfo("7772002").blockingGet().body().getOutstandingBalance();
        BillInfoOverview overview = new BillInfoOverview();
        overview.accountNumber = "100200202";
        overview.number = "7772002";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopupActivity.class);
        intent.putExtra("arg.account", overview);
        String amount = String.format(Locale.US, "%.2f", outstanding);   // as BillsActivity hands it on
        intent.putExtra("arg.amount", amount);
        TopupActivity activity = Robolectric.buildActivity(TopupActivity.class, intent).setup().get();

        // Locale.US keeps the dot as decimal separator, so the seed's outstanding balance formats
        // to 1493.85 whatever the default locale.
        assertEquals("1493.85", amount);
        assertEquals(amount, ((TextView) activity.findViewById(R.id.passwordField)).getText().toString());
        // On the account path the payee label is the account number followed by the service number
        // in parentheses.
        assertEquals("100200202 (7772002)", ((TextView) activity.findViewById(R.id.label3)).getText().toString());
        // The amount is already prefilled, so submitting at once is enough.
        activity.findViewById(R.id.submitButton).performClick();

        GatewayPaymentFactory factory = startedPayment(activity);
        // Type 2 carries both the account and the service number, and the amount passes through
        // unchanged.
        assertEquals(Integer.valueOf(2), factory.Type);
        assertEquals("100200202", factory.AccountNo);
        assertEquals("7772002", factory.ServiceNo);
        assertEquals(amount, factory.Amount);
    }

    @Test
    public void startedWithoutNumberOrAccountFinishes() {
        // Only the stub and the preferences are set up; nobody is signed in.
        Stub.server();
        PreferenceUtils.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        TopupActivity activity = Robolectric.buildActivity(TopupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopupActivity.class)).setup().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void billAmountOfALoneDotDoesNotCrash() {
        signIn("7772002");
        BillInfoOverview overview = new BillInfoOverview();
        overview.accountNumber = "100200202";
        overview.number = "7772002";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopupActivity.class);
        intent.putExtra("arg.account", overview);
        TopupActivity activity = Robolectric.buildActivity(TopupActivity.class, intent).setup().get();

        // A lone dot parses as no number, and the screen must report a missing amount rather than
        // crash.
        submitAmount(activity, ".");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You must enter an amount to proceed",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
