/*
 * Tests the elite membership card screen and the partner detail screen for a signed-in member.
 * Each test clears the Paper cache, signs in and fetches the elite state from the stub API. It
 * then starts the card screen with that state or with an unknown tier 99. The tests check the card
 * text and QR image, the partner list, that a second start shows the partners cached by the first,
 * the no-partners message, and a partner's offers and terms.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiClient;
import app.network.PaperCache;
import mv.com.dhiraagu.api.models.NEliteStateValue;
import mv.com.dhiraagu.api.models.myaccount.ElitePartners;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElitesActivityTest {
    private static final String NUMBER = "7771001";   // a Gold (tier 2) member
    private NEliteStateValue elite;

    @Before
    public void signIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Stub.server();
        // Clearing the cache keeps partners stored by an earlier test from showing up, which the
        // cache test and the no-partners test both depend on.
        PaperCache.clearAll(context);
        Stub.signIn(NUMBER);
        // The elite state as the home screen reads it and hands it to the elite button.
        elite = ApiClient.getApi().getEliteStatus().execute().body().getData().getValue();
    }

    /**
     * Passes the state under type, and an image URL ending in the state's tier.
     */
    private ElitesActivity start(NEliteStateValue state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElitesActivity.class);
        intent.putExtra("type", state);
        intent.putExtra("im_url", "https://cdn.example/elite_tiers/" + state.getTier() + ".jpg");
        return Robolectric.buildActivity(ElitesActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the list has exactly that many row views attached, then returns it.
     */
    private static RecyclerView partnersShown(ElitesActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Stub.idleUntil(() -> list.getChildCount() == count);
        return list;
    }

    @Test
    public void cardShowsMemberQrAndTierPartnersAndAPartnerOpensItsOffers() {
        ElitesActivity activity = start(elite);
        RecyclerView list = partnersShown(activity, 2);

        assertEquals("EL20001001", text(activity.getWindow().getDecorView(), R.id.textCardNummber));
        assertEquals("Aishath Mohamed", text(activity.getWindow().getDecorView(), R.id.textName));
        // Takes the first ten characters of the expiry as year-month-day and expects them
        // reordered as day/month/year after VALID THRU.
        String[] ymd = elite.getExpiry().substring(0, 10).split("-");
        assertEquals("VALID THRU " + ymd[2] + "/" + ymd[1] + "/" + ymd[0], text(activity.getWindow().getDecorView(), R.id.textValidity));
        ImageView qr = activity.findViewById(R.id.qr_image);
        Stub.idleUntil(() -> qr.getDrawable() != null);

        assertEquals("Reef Cafe", text(list.getChildAt(0), R.id.title));
        assertEquals("1 Offers", text(list.getChildAt(1), R.id.subtitle));
        // Tapping the second partner starts the partner detail screen, with that partner under the
        // type extra.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElitesDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Island Optics", ((ElitePartners.ElitePartner) next.getSerializableExtra("type")).name);
    }

    @Test
    public void aSecondStartReadsThePartnersFromTheCache() {
        partnersShown(start(elite), 2);
        // Tier 99 has no partners on the server: the partners shown come from the cache at once.
        ElitesActivity again = start(new NEliteStateValue(99, "None", elite.getExpiry(), "EL0"));
        // The adapter count is read at once, without waiting, so it must come from the cache that
        // the first start filled.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aTierWithoutPartnersShowsTheNoPartnersMessage() {
        ElitesActivity activity = start(new NEliteStateValue(99, "None", elite.getExpiry(), "EL0"));
        View loader = activity.findViewById(R.id.loader);
        String message = activity.getString(R.string.no_partners_title);
        // Waits until the loader's title or subtitle contains the no-partners text from resources.
        Stub.idleUntil(() -> (text(loader, R.id.buttonRowTitleText) + text(loader, R.id.buttonRowSubtitleText)).contains(message));
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void partnerScreenShowsNameOffersAndTerms() {
        RecyclerView list = partnersShown(start(elite), 2);
        list.getChildAt(0).performClick();
        // The list's context is the card activity, whose shadow holds the intent the tap started;
        // that intent builds the detail screen.
        Intent next = shadowOf((ElitesActivity) list.getContext()).getNextStartedActivity();
        ElitesDetailActivity detail = Robolectric.buildActivity(ElitesDetailActivity.class, next).setup().get();

        assertEquals("Reef Cafe", text(detail.getWindow().getDecorView(), R.id.title));
        LinearLayout offers = detail.findViewById(R.id.offerContainer);
        // The partner has two offers, each a child view of the offer container carrying its title.
        assertEquals(2, offers.getChildCount());
        assertEquals("15% off all drinks", text(offers.getChildAt(0), R.id.title));
        assertEquals("Free dessert on Fridays", text(offers.getChildAt(1), R.id.title));
        assertEquals("Show your elite card before ordering.", text(detail.getWindow().getDecorView(), R.id.offerDisclaimer));
        assertNotNull(detail.findViewById(R.id.addonLogoContainer));
        assertTrue(detail.findViewById(R.id.addonLogoContainer).getVisibility() == View.VISIBLE);
    }
}
