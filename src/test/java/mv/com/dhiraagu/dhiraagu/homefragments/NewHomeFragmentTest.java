/*
 * Robolectric tests of the home fragment inside MainActivity, using MainActivityTest's sign-in and
 * open helpers. Each test starts signed out, then signs in the number it needs. The tests check
 * the greeting and balances, the banner link, the outstanding bills summary, and how search
 * switches the home to another service. Home content loads asynchronously, so the checks poll with
 * Stub.idleUntil, and some polls also advance the main looper's clock.
 */
package mv.com.dhiraagu.dhiraagu.homefragments;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.dhiraagu.ElitesActivity;
import mv.com.dhiraagu.dhiraagu.GenericWebviewActivity;
import mv.com.dhiraagu.dhiraagu.MainActivity;
import mv.com.dhiraagu.dhiraagu.MainActivityTest;
import mv.com.dhiraagu.dhiraagu.PayallActivity;
import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    @Before
    public void signedOut() {
        // Purging the auth state first means a session left by an earlier test cannot leak into
        // this one, and signedOutHomeAsksToSignIn relies on it.
        AuthManager.INSTANCE.purge(RuntimeEnvironment.getApplication());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the row named name in a balance tab of the home's balance card. */
    private static String usage(View home, int column, String name) {
        ViewGroup rows = home.findViewById(column);
        String[] found = new String[1];
        Stub.idleUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++)
                if (text(rows.getChildAt(i), R.id.name).trim().equals(name)) found[0] = text(rows.getChildAt(i), R.id.usage);
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Clicks the button and takes the intent it started, checking the target class; the intent is
     * returned so callers can check its extras. If the click starts nothing, next is null and the
     * test fails with an exception.
     */
    private static Intent started(MainActivity main, View button, Class<?> screen) {
        button.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeShowsTheCustomersNameBalancesAndEliteHeader() {
        MainActivityTest.signIn("7771001", true);
        MainActivity main = MainActivityTest.open();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.contentFrame).requireView();
        Stub.idleUntil(() -> text(home, R.id.nameText).equals("Aishath Mohamed"));
        assertTrue(text(home, R.id.greetingText).startsWith("Good "));
        assertTrue(text(home, R.id.serviceTitle).startsWith("7771001 ("));
        // The expected text, with its double space, is the exact used-over-allowance form shown in
        // the Data row.
        assertEquals("3.00  / 5.00 GB", usage(home, R.id.containerData, "Data"));
        // Opening the home stores the shown service as the last selected one in preferences.
        assertEquals("7771001", PreferenceUtils.INSTANCE.getStringPref("last_selected", ""));
        Stub.idleUntil(() -> home.findViewById(R.id.eliteButton).getVisibility() == View.VISIBLE);
        started(main, home.findViewById(R.id.eliteButton), ElitesActivity.class);
    }

    @Test
    public void theHeaderBannerOpensItsPageForTheSelectedService() {
        MainActivityTest.signIn("7771001", true);
        // Waits until banner data for the top slot is stored in preferences, so it is there before
        // the main screen builds its header.
        Stub.idleUntil(() -> PreferenceUtils.INSTANCE.getHashedPref("home_banners").containsKey("top"));
        MainActivity main = MainActivityTest.open();
        ViewGroup banners = main.findViewById(R.id.bannerContainer);
        Stub.idleUntil(() -> {
            // Each poll advances the main looper by 100 ms, so delayed posts such as a banner
            // carousel's can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return banners.getChildCount() > 0;
        });
        Intent page = started(main, banners.getChildAt(0), GenericWebviewActivity.class);
        // The banner's web link carries the selected service number as a query parameter, which is
        // what ties the page to that service.
        assertEquals("https://www.carrier.example/offers?n=7771001", page.getStringExtra("arg.url"));
        assertEquals("Offers", page.getStringExtra("arg.title"));
    }

    @Test
    public void outstandingBillsShowTheirSummaryAndOpenPayAll() {
        MainActivityTest.signIn("7772002", true);
        MainActivity main = MainActivityTest.open();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.contentFrame).requireView();
        Stub.idleUntil(() -> home.findViewById(R.id.billsOverviewHolder).getVisibility() == View.VISIBLE);
        // The message argument shows the actual text on failure. The pattern needs a count of at
        // least one without a leading zero.
        assertTrue(text(home, R.id.nBillsTv), text(home, R.id.nBillsTv).matches("You have [1-9]\\d* outstanding bills"));
        assertTrue(text(home, R.id.totalBillTv).startsWith("MVR "));
        started(main, home.findViewById(R.id.payButton), PayallActivity.class);
    }

    @Test
    public void searchListsTheAccountAndPickingItSwitchesTheHome() {
        MainActivityTest.signIn("7772002", true);
        MainActivity main = MainActivityTest.open();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.contentFrame).requireView();
        Stub.idleUntil(() -> text(home, R.id.serviceTitle).startsWith("7772002 ("));

        // The search is opened from the options menu, which shows the list container over the
        // home.
        shadowOf(main).clickMenuItem(R.id.menu_home_search);
        assertEquals(View.VISIBLE, main.findViewById(R.id.listContainer).getVisibility());
        ((EditText) main.findViewById(R.id.search_input_field)).setText("3302002");
        RecyclerView results = main.findViewById(R.id.drawerRecycler);
        // Search results appear only after a delay, so the clock is advanced on each poll.
        Stub.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return results.getChildCount() > 0;
        });
        View row = results.getChildAt(0);
        assertEquals(main.getString(R.string.my_accounts), text(row, R.id.textHeader));
        assertEquals("3302002", text(row, R.id.text));

        row.performClick();
        // Picking a result closes the list, switches the home's service title and stores the new
        // selection in preferences.
        assertEquals(View.GONE, main.findViewById(R.id.listContainer).getVisibility());
        assertTrue(text(home, R.id.serviceTitle).startsWith("3302002 ("));
        assertEquals("3302002", PreferenceUtils.INSTANCE.getStringPref("last_selected", ""));
    }

    @Test
    public void signedOutHomeAsksToSignIn() {
        MainActivity main = MainActivityTest.open();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.contentFrame).requireView();
        // No sign-in happens here, so this is the state the @Before purge leaves behind.
        assertEquals(main.getString(R.string.please_sign_in), text(home, R.id.buttonRowSubtitleText));
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbarInclude).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.contentScrollView).getVisibility());
    }
}
