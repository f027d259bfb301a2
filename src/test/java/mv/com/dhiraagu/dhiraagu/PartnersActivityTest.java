/*
 * Checks the partner shop list: its start-up contents, re-sorting by distance from a given
 * location, search, and the details screen a result opens. Before each test it waits for the
 * start-up sync, because the list reads the local PartnershopDB. The texts helper from
 * FAQActivityTest turns rows into their names so a whole order can be compared.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import mv.com.dhiraagu.api.models.partners.PartnershopDB;
import testsupport.Stub;

import static mv.com.dhiraagu.dhiraagu.FAQActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartnersActivityTest {

    /** The shops come from the start-up sync (it fills the bundled database, then stamps the time). */
    @Before
    public void waitForTheStartUpSync() {
        PartnershopDB db = new PartnershopDB(RuntimeEnvironment.getApplication());
        // A zero update timestamp means the sync has not finished and the list would still be
        // empty.
        Stub.idleUntil(() -> db.getUpdateTimestamp() > 0);
    }

    @Test
    public void listsSortsByDistanceSearchesAndOpensAShop() {
        PartnersActivity screen = Robolectric.buildActivity(PartnersActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The seed holds three shops.
        assertEquals(3, list.getChildCount());

        Location hulhumale = new Location("fused");
        hulhumale.setLatitude(4.2101);
        hulhumale.setLongitude(73.5398);
        // The location is fed straight to the screen's listener. The 500 ms idle lets the delayed
        // re-sort run, after which shops are ordered nearest first from that point.
        screen.onLocationChanged(hulhumale);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Stub.idleUntil(() -> texts(list, R.id.text).equals(Arrays.asList("Lagoon Phones", "Harbour Mobile Centre", "Southern Link Store")));

        EditText search = screen.findViewById(R.id.search_input_field);
        // "link" matches only "Southern Link Store", even though the query differs in case.
        search.setText("link");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Stub.idleUntil(() -> texts(list, R.id.text).equals(Arrays.asList("Southern Link Store")));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        PartnerDetailsActivity details = Robolectric.buildActivity(PartnerDetailsActivity.class, next).setup().get();
        // The details screen takes the partners menu title and shows the shop's name and address.
        assertEquals(screen.getString(R.string.menu_partners), details.getTitle().toString());
        assertEquals("Southern Link Store", ((TextView) details.findViewById(R.id.firstText)).getText().toString());
        assertEquals("Link Road, Hithadhoo", ((TextView) details.findViewById(R.id.secondText)).getText().toString());
    }
}
