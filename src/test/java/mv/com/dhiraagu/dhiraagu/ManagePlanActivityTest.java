/*
 * Tests the plan management screen for the seed postpaid subscriber. setUp signs that number in
 * and keeps a deep copy of its service record, and tearDown restores it so plan changes do not
 * leak into later tests. open fetches the subscription through the real API client and passes it,
 * a balance and an account as intent extras. plan reads the current plan code straight from server
 * state, and dialogMessage reads the newest dialog's message. One test follows a plan change
 * through to the purchase screen; the other checks a build-your-own subscriber's summary and its
 * change block.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.network.ApiClient;
import mv.com.dhiraagu.api.models.billing.AccountSubscription;
import mv.com.dhiraagu.api.models.billing.RealtimeBalance;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.dhiraagu.amillapostpaid.AmillaActivityTest;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagePlanActivityTest {
    private static final String POSTPAID = AmillaActivityTest.POSTPAID;
    private JsonObject saved;

    @Before
    public void setUp() {
        PurchaseProcessingActivityTest.signIn(POSTPAID);
        // deepCopy is needed because the service object is live server state that a plan change
        // mutates.
        saved = Stub.server().state().service(POSTPAID).deepCopy();
    }

    @After
    public void tearDown() {
        AmillaActivityTest.restore(saved);
    }

    private static String plan() {
        return Stub.server().state().service(POSTPAID).get("planCode").getAsString();
    }

    /** Opens the screen with the extras the home plan card gives it. */
    private static ManagePlanActivity open() throws IOException {
        AccountSubscription subscription = ApiClient.getApi().getSubscriberAccount(POSTPAID).execute().body();
        RealtimeBalance balance = new RealtimeBalance();
        // The balance carries the primary offer and product name copied from the subscription.
        balance.primaryOffer = subscription.primaryOffer;
        balance.productName = subscription.primaryOfferDescription;
        CustomerAccount account = new CustomerAccount();
        account.serviceNo = POSTPAID;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagePlanActivity.class)
                .putExtra("ACCOUNT", account).putExtra("ACCOUNT_SUBS", subscription).putExtra("REALTIME_BALANCE", balance);
        return Robolectric.buildActivity(ManagePlanActivity.class, intent).setup().get();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void listsThePlansOfTheSamePayTypeAndChangesToTheChosenOne() throws IOException {
        // The seed's postpaid plans other than the current one, highest rental first.
        List<JsonObject> expected = new ArrayList<>();
        // The expected list is built independently from the seed's plan_change documents: pay type
        // "PO" only, with the current plan left out.
        for (JsonElement e : Stub.server().state().firestore("plan_change")) {
            JsonObject doc = e.getAsJsonObject().getAsJsonObject("data");
            if (doc.get("planPayType").getAsString().equals("PO") && !doc.get("systemName").getAsString().equals(plan())) expected.add(doc);
        }
        expected.sort(Comparator.comparingDouble((JsonObject d) -> d.get("rental").getAsDouble()).reversed());
        JsonObject chosen = expected.get(0);

        ManagePlanActivity activity = open();
        LinearLayout plans = activity.findViewById(R.id.planItemContainer);
        // The screen first shows three plans. Clicking frame loads the rest until the count
        // matches the expected list.
        Stub.idleUntil(() -> plans.getChildCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header).getVisibility());   // the plan builder is offered
        activity.findViewById(R.id.frame).performClick();   // load more
        Stub.idleUntil(() -> plans.getChildCount() == expected.size());

        plans.getChildAt(0).performClick();
        // The message is also passed as the assertion text, so a failure prints it. It must end
        // with the chosen plan's commercial name and a question mark.
        assertTrue(dialogMessage(), dialogMessage().endsWith("to " + chosen.get("commercialName").getAsString() + "?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The purchase screen is started only after the change request completes, so the test
        // waits for the intent to appear.
        Stub.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PurchaseProcessingGenericActivity change = Robolectric.buildActivity(PurchaseProcessingGenericActivity.class, intent).setup().get();
        // panelD fills once the result arrives. rows flattens it into label=value text for the
        // containment check.
        Stub.idleUntil(() -> change.binding.panelD.getChildCount() > 0);
        String rows = PurchaseProcessingActivityTest.rows(change.binding.panelD);
        assertTrue(rows, rows.contains("New Plan=" + chosen.get("commercialName").getAsString()));
        // Server state confirms that the plan really changed to the chosen plan's systemName.
        assertEquals(chosen.get("systemName").getAsString(), plan());
    }

    @Test
    public void aBuildYourOwnSubscriberSeesItsSummaryAndMayNotChangeInTheMonthItBought() throws IOException {
        // Switches the subscriber to a build-your-own plan made of a 10 GB data bundle and a
        // 200-minute voice bundle.
        AmillaActivityTest.becomeAmilla("AMILLA_DATA_10GB", "AMILLA_VOICE_200");
        ManagePlanActivity activity = open();
        TextView price = activity.findViewById(R.id.footerText);
        // The footer shows the monthly total for the two bundles, MVR 250, once it has loaded.
        Stub.idleUntil(() -> price.getText().toString().equals("MVR 250 / month"));

        assertEquals("10.0 GB", ((TextView) activity.findViewById(R.id.item1).findViewById(R.id.iconRowValueText)).getText().toString());
        assertEquals("200 Minutes", ((TextView) activity.findViewById(R.id.item3).findViewById(R.id.iconRowValueText)).getText().toString());
        // The plan builder header and the change button are both hidden for such a subscriber.
        assertEquals(View.GONE, activity.findViewById(R.id.header).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.actionButton).getVisibility());   // no "change plan"

        LinearLayout plans = activity.findViewById(R.id.planItemContainer);
        Stub.idleUntil(() -> plans.getChildCount() > 0);
        plans.getChildAt(0).performClick();
        // Tapping another plan in the month the plan was bought brings up the invalid_msg dialog
        // instead of a confirmation.
        assertEquals(activity.getString(R.string.invalid_msg), dialogMessage());
    }
}
