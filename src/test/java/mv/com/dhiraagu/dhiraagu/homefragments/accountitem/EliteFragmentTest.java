/*
 * Robolectric test of the elite membership card. It signs in through the stub server, takes the
 * NElite from the sign-in response and hosts an EliteFragment built from it. It checks the card
 * number, holder name and validity text, then follows the tap into ElitesActivity and waits for
 * the partner list of that tier to load.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.accountitem;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.PaperCache;
import mv.com.dhiraagu.api.models.NAuthResponse;
import mv.com.dhiraagu.api.models.NElite;
import mv.com.dhiraagu.dhiraagu.ElitesActivity;
import mv.com.dhiraagu.dhiraagu.R;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EliteFragmentTest {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void cardShowsTheMembershipAndOpensTheEliteScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Stub.server();
        PaperCache.clearAll(context);
        // Stub.signIn returns the auth response, and that response carries the membership the card
        // is built from.
        NAuthResponse auth = Stub.signIn("7771001");
        NElite elite = auth.getElite();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EliteFragment fragment = EliteFragment.newInstance(elite);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View card = fragment.requireView();
        assertEquals("EL20001001", text(card, R.id.textCardNummber));
        assertEquals("Aishath Mohamed", text(card, R.id.textName));
        // The expiry is expected to start with year, month and day joined by hyphens; the expected
        // text reorders these as day/month/two-digit year.
        String[] ymd = elite.getExpiryDate().substring(0, 10).split("-");
        assertEquals("VALID THRU " + ymd[2] + "/" + ymd[1] + "/" + ymd[0].substring(2), text(card, R.id.textValidity));

        card.findViewById(R.id.card_account).performClick();
        // The idle comes before the intent is read, so any start posted by the click has already
        // run.
        shadowOf(Looper.getMainLooper()).idle();   // re-enables the debounced clicks
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ElitesActivity.class.getName(), next.getComponent().getClassName());
        // The intent the card started is used to launch the elite screen, so the screen gets the
        // same extras the card sent.
        ElitesActivity screen = Robolectric.buildActivity(ElitesActivity.class, next).setup().get();
        RecyclerView partners = screen.findViewById(R.id.recyclerView);
        Stub.idleUntil(() -> partners.getChildCount() == 2);   // the Gold tier's partners
        assertEquals("EL20001001", text(screen.getWindow().getDecorView(), R.id.textCardNummber));
        assertEquals("Reef Cafe", text(partners.getChildAt(0), R.id.title));
    }
}
