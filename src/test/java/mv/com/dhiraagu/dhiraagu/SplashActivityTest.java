/*
 * Checks the splash screen's two exits under Robolectric. With stored sign-in data purged, it
 * moves on to the sign-in screen. With the minimum app version raised above this build, it blocks
 * on an update dialog whose positive button opens the store listing. The splash waits on an
 * animation, so runUntil advances the main looper's clock in steps while it polls. The version
 * test edits the stub's advertisements document in place and restores the seeded value in finally,
 * so later tests see the seed.
 */
package mv.com.dhiraagu.dhiraagu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.dhiraagu.onboarding.LoginActivity;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;
import testsupport.StartApp;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void freshInstall() {
        // Purges stored auth before each test, so the splash sees a first launch.
        AuthManager.INSTANCE.purge(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper's clock (the splash animation) until the condition holds. */
    static void runUntil(BooleanSupplier condition) {
        Stub.idleUntil(() -> {
            // Each poll advances the paused main looper by 200 ms so delayed animation callbacks
            // can run; without this the condition would never turn true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void freshInstallGoesToSignIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.showWindow(splash);
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void minimumVersionAboveThisBuildAsksForTheUpdate() {
        JsonObject ads = Stub.server().state().firestore("advertisements").get(0).getAsJsonObject().getAsJsonObject("data");
        String seeded = ads.get("android_min_ver").getAsString();
        // The start-up fetch answers first, so it can't overwrite the raised value.
        Stub.idleUntil(() -> PreferenceUtils.INSTANCE.getStringPref("android_min_ver", "").equals(seeded));
        // The value is raised only after the start-up fetch has stored the seeded one, then
        // refreshed explicitly, so the splash reads "200".
        ads.addProperty("android_min_ver", "200");
        try {
            PreferenceUtils.INSTANCE.refreshRemotePrefs();
            Stub.idleUntil(() -> PreferenceUtils.INSTANCE.getStringPref("android_min_ver", "").equals("200"));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            StartApp.showWindow(splash);
            runUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(splash.getString(R.string.txt_update_required_short),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // Nothing is started while the update dialog is blocking.
            assertNull(shadowOf(splash).getNextStartedActivity());

            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idles the main looper so the click's start of the store Intent is processed before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
        } finally {
            ads.addProperty("android_min_ver", seeded);
        }
    }
}
