/*
 * Exercises the just-for-you offers screen for the signed-in prepaid number. It lists the three
 * seeded offers, buys one the server accepts, tries one it refuses, and follows a recharge offer
 * to top-up. setUp signs in and opens the screen with the account and a realtime balance built by
 * AddonPurchaseActivityTest. offer() finds a card by its short text, and seedOffer reads the
 * server seed so the tests can see whether the server marked an offer as accepted.
 */
package mv.com.dhiraagu.dhiraagu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Stub;

import static mv.com.dhiraagu.dhiraagu.AddonPurchaseActivityTest.PREPAID;
import static mv.com.dhiraagu.dhiraagu.AddonPurchaseActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddonJFYPurchaseActivityTest {
    private AddonJFYPurchaseActivity activity;

    @Before
    public void setUp() {
        // AddonPurchaseActivityTest.account looks the number up among the signed-in customer's
        // services, so the sign-in must come first.
        PurchaseProcessingActivityTest.signIn(PREPAID);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddonJFYPurchaseActivity.class);
        intent.putExtra("arg.selectedService", AddonPurchaseActivityTest.account(PREPAID));
        intent.putExtra("arg.rtb", AddonPurchaseActivityTest.balance(PREPAID));
        activity = Robolectric.buildActivity(AddonJFYPurchaseActivity.class, intent).setup().get();
    }

    /** The offer card showing that short text, scrolled into view; waits until the offers are listed. */
    private View offer(String shortText, int position) {
        View decor = activity.getWindow().getDecorView();
        // Scrolls on each try because a RecyclerView only builds views for rows near the visible
        // range. A card further down is not in the view tree until it is scrolled to.
        Stub.idleUntil(() -> {
            ((RecyclerView) activity.findViewById(R.id.recycler)).scrollToPosition(position);
            return find(decor, shortText) != null;
        });
        // The text view sits two levels below the card, so climbing two parents gives the card
        // that holds the button.
        return (View) find(decor, shortText).getParent().getParent();
    }

    private static JsonObject seedOffer(int index) {
        // Reads the offer from the server's seed, where an accepted offer gains an acceptedBy
        // field.
        JsonArray offers = Stub.server().state().seed().getAsJsonObject("jfyOffers").getAsJsonArray(PREPAID);
        return offers.get(index).getAsJsonObject();
    }

    @Test
    public void listsTheOffersAndAnAcceptedOneShowsItsTransactionId() {
        View card = offer("1GB for MVR 20", 0);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("Just for you: 1GB valid 7 days for MVR 20 instead of MVR 35.",
                ((TextView) card.findViewById(R.id.thirdText)).getText().toString());
        TextView button = card.findViewById(R.id.actionCardButton);
        assertEquals("Buy", button.getText().toString());

        button.performClick();
        // Waits for both the dialog and the server's record of the acceptance, since the message
        // is checked against the acceptedBy value.
        Stub.idleUntil(() -> ShadowDialog.getLatestDialog() != null && seedOffer(0).has("acceptedBy"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("Your transaction ID is: " + seedOffer(0).get("acceptedBy").getAsString() + "."));
        // Buying also adds the offer's bundle to the service's balances on the server.
        assertTrue(Stub.server().state().service(PREPAID).getAsJsonArray("balances").toString().contains("DATA_1GB_7"));
    }

    @Test
    public void anOfferTheServerRefusesShowsItsMessage() {
        offer("20GB for MVR 299", 1).findViewById(R.id.actionCardButton).performClick();
        Stub.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Insufficient balance"));
        assertTrue(!seedOffer(1).has("acceptedBy"));
    }

    @Test
    public void aRechargeOfferOpensTopUp() {
        offer("Reload and save", 2).findViewById(R.id.actionCardButton).performClick();
        // peek leaves the intent in place for getNextStartedActivity on the next line.
        Stub.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PREPAID, next.getStringExtra("arg.number"));
    }
}
