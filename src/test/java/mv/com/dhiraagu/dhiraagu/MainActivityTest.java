/*
 * Exercises the main screen: bottom tabs and their root fragments, the offline page, drawer
 * entries, logout, the remember-me prompt and the one-time plan promo. The session lives in the
 * AuthManager singleton, so @Before purges it and every test starts signed out. signIn stores a
 * session from the stub server's authentication, either saved to disk or kept only in memory. open
 * builds the activity and shows its window. shown reads the fragment in the content frame and
 * title reads the toolbar text. started fires a drawer item, drains the main looper and returns
 * the intent that was launched.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import app.network.ApiClient;
import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.NAuthResponse;
import mv.com.dhiraagu.dhiraagu.datagifting.GiftingFragment;
import mv.com.dhiraagu.dhiraagu.homefragments.HomeFragment;
import mv.com.dhiraagu.dhiraagu.homefragments.NewHomeFragment;
import mv.com.dhiraagu.dhiraagu.homefragments.TopupPayFragment;
import mv.com.dhiraagu.dhiraagu.onboarding.LoginActivity;
import mv.com.dhiraagu.dhiraagu.widgets.ImageDialog;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;
import testsupport.StartApp;
import testsupport.Stub;
import zendesk.android.Zendesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void signedOut() {
        // Clears any session an earlier test left behind, both in memory and on disk.
        AuthManager.INSTANCE.purge(RuntimeEnvironment.getApplication());
    }

    /** Signs a seed customer in with the code the server issued, as LoginDetailActivity does. */
    public static void signIn(String number, boolean onDisk) {
        NAuthResponse auth = Stub.authenticate(number);
        auth.setSingleAuth(true);
        // onDisk decides whether the session is persisted. The remember-me tests pass false so
        // that the prompt appears and saving can be observed.
        AuthManager.INSTANCE.setAuth(auth, RuntimeEnvironment.getApplication(), onDisk);
    }

    public static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.showWindow(main);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.title)).getText().toString();
    }

    private static Intent started(MainActivity main, int drawerItem) {
        NavigationView drawer = main.findViewById(R.id.navigationView);
        // performIdentifierAction runs the item's handler as a tap would. Idling the main looper
        // then runs anything the handler posted, before the started intent is read.
        drawer.getMenu().performIdentifierAction(drawerItem, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void bottomTabsShowTheirRootFragments() {
        signIn("7771001", true);
        // Waits until the gifting preference holds its allowed-numbers list, so the gifting tab
        // has its data before the screen opens.
        Stub.idleUntil(() -> PreferenceUtils.INSTANCE.getHashedPref("gifting_allowed").containsKey("allowedNumbers"));
        MainActivity main = open();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigation);
        assertTrue(shown(main) instanceof NewHomeFragment);
        // When signed in and online, the first tab shows NewHomeFragment under the
        // account-switcher title.
        assertEquals(main.getString(R.string.account_changer), title(main));
        // The profile extra is loaded asynchronously after the screen opens, so the test waits for
        // it before reading the owner's name.
        Stub.idleUntil(() -> AuthManager.INSTANCE.getProfile_extra() != null);
        assertEquals("Aishath Mohamed", AuthManager.INSTANCE.getProfile_extra().getAccountOwnerInfo().getName());

        tabs.setSelectedItemId(R.id.menu_home_bill_payments);
        // The pay and usage tabs tell their fragment which mode to use through the arg.mode
        // argument: 1 for pay and 2 for usage.
        assertEquals(1, shown(main).requireArguments().getInt("arg.mode"));
        assertEquals(main.getString(R.string.pay), title(main));
        tabs.setSelectedItemId(R.id.menu_home_usage);
        assertTrue(shown(main) instanceof TopupPayFragment);
        assertEquals(2, shown(main).requireArguments().getInt("arg.mode"));
        tabs.setSelectedItemId(R.id.menu_home_gifting);
        assertTrue(shown(main) instanceof GiftingFragment);

        // Back from another tab returns to the account tab and its home fragment, rather than
        // leaving the screen.
        main.onBackPressed();
        assertEquals(R.id.menu_home_account, tabs.getSelectedItemId());
        assertTrue(shown(main) instanceof NewHomeFragment);
    }

    @Test
    public void withoutConnectionTheTabsShowTheOfflinePage() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = open();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(main.getString(R.string.menu_no_internet), title(main));
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_home_bill_payments);
        // Switching tabs while offline still leaves the offline HomeFragment in place.
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        signIn("7771001", true);
        MainActivity main = open();
        assertEquals(ProfileActivity.class.getName(), started(main, R.id.menu_home_profile).getComponent().getClassName());
        assertEquals(PayallActivity.class.getName(), started(main, R.id.menu_home_all_pay).getComponent().getClassName());
        assertEquals(PartnersActivity.class.getName(), started(main, R.id.menu_home_partners).getComponent().getClassName());
        assertEquals(FAQActivity.class.getName(), started(main, R.id.menu_home_help).getComponent().getClassName());

        // The intent from the support item is ignored. What is checked is that the Zendesk
        // conversation fields were filled with the profile owner's name.
        started(main, R.id.menu_home_support);
        assertEquals("Aishath Mohamed", Zendesk.getInstance().getMessaging().conversationFields.get("NAME"));

        // Notifications is an options-menu item, not a drawer item, so it is clicked through the
        // activity's menu.
        shadowOf(main).clickMenuItem(R.id.menu_home_notifications);
        assertEquals(NotificationsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutPurgesTheSessionAndANewStartIsSignedOut() {
        signIn("7771001", true);
        // A tag is set before logout so the test can confirm that logout clears the OneSignal
        // tags.
        OneSignal.sendTag("7771001", "true");
        MainActivity main = open();
        Intent login = started(main, R.id.menu_home_logout);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes login replace the task, so back cannot return to the
        // signed-out main screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(AuthManager.INSTANCE.isAuthenticated());
        assertFalse(AuthManager.INSTANCE.isOnDisk(main));
        AtomicReference<String> tags = new AtomicReference<>();
        Stub.idleUntil(() -> {
            // getTags answers through a callback, so each pass asks again and checks the last
            // reported tags until they are an empty JSON object.
            OneSignal.getTags(t -> tags.set(t.toString()));
            return tags.get().equals("{}");
        });

        // Re-initialising AuthManager reloads it from storage, as a fresh app start would. Because
        // logout removed the saved session, the splash screen must route to login.
        AuthManager.INSTANCE.initialize(main);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.showWindow(splash);
        // peekNextStartedActivity does not remove the intent, so the getNextStartedActivity call
        // that follows can still read it.
        SplashActivityTest.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rememberMeSavesTheSessionAndSyncsTheProfile() {
        signIn("7771001", false);
        // With the profile extra at hand the screen fetches none.
        AuthManager.INSTANCE.setProfileExtra(ApiClient.getApi().getCustomerInfo("7771001").blockingGet().body(),
                RuntimeEnvironment.getApplication(), false);
        MainActivity main = open();
        // The prompt appears because the session was stored with onDisk false.
        ImageDialog prompt = (ImageDialog) main.getSupportFragmentManager().findFragmentByTag("PASSREMEMBER");
        assertFalse(AuthManager.INSTANCE.isOnDisk(main));
        // The primary button saves the session to disk.
        prompt.requireDialog().findViewById(R.id.buttonPrimary).performClick();
        assertTrue(AuthManager.INSTANCE.isOnDisk(main));
        AtomicReference<String> memberId = new AtomicReference<>();
        Stub.idleUntil(() -> {
            // Once the session is saved, the profile sync tags the device with the seed member id
            // under MemberID.
            OneSignal.getTags(t -> memberId.set(t.optString("MemberID")));
            return memberId.get().equals("M1001");
        });
    }

    @Test
    public void aRotationLeavesOneRememberMePromptThatStillSavesTheSession() {
        signIn("7771001", false);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate simulates a configuration change. The fragment manager restores the prompt, and
        // the screen must not add a second one.
        screen.recreate();
        MainActivity main = screen.get();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> "PASSREMEMBER".equals(f.getTag())).count());
        ImageDialog prompt = (ImageDialog) main.getSupportFragmentManager().findFragmentByTag("PASSREMEMBER");
        prompt.requireDialog().findViewById(R.id.buttonPrimary).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the debounced buttons enable again
        assertTrue(AuthManager.INSTANCE.isOnDisk(main));
    }

    @Test
    public void notNowKeepsTheSessionOffDiskOnceTheProfileIsLoaded() {
        signIn("7771001", false);
        MainActivity main = open();
        ImageDialog prompt = (ImageDialog) main.getSupportFragmentManager().findFragmentByTag("PASSREMEMBER");
        // The secondary button declines to save the session.
        prompt.requireDialog().findViewById(R.id.buttonSecondary).performClick();
        // Waiting for the profile makes sure the check runs after the load, which must leave the
        // session off disk.
        Stub.idleUntil(() -> AuthManager.INSTANCE.getProfile_extra() != null);
        assertFalse(AuthManager.INSTANCE.isOnDisk(main));
    }

    @Test
    public void buildYourOwnPlanPromoShowsOnce() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Waits until the first remote config fetch has activated, seen from a flag the seed sets,
        // before the seed is changed.
        Stub.idleUntil(() -> config.getBoolean("amilla_enabled"));
        // The seed object is live stub-server state, so the change is served by the next fetch.
        // The finally block turns it off again so later tests never get the promo.
        JsonObject seed = Stub.server().state().remoteconfig();
        seed.addProperty("show_amilla_postpaid_promo", true);
        try {
            config.fetchAndActivate();
            Stub.idleUntil(() -> config.getBoolean("show_amilla_postpaid_promo"));
            signIn("7771001", true);
            // The first open shows the promo dialog under the AMILLA tag. A second open finds no
            // such dialog, so the promo shows only once.
            assertTrue(open().getSupportFragmentManager().findFragmentByTag("AMILLA") instanceof ImageDialog);
            assertNull(open().getSupportFragmentManager().findFragmentByTag("AMILLA"));
        } finally {
            seed.addProperty("show_amilla_postpaid_promo", false);
        }
    }
}
