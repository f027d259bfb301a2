/*
 * Drives the purchase-processing screen end to end against the stub server under Robolectric. Each
 * test signs the prepaid seed customer in and builds a GatewayPaymentFactory. It then starts the
 * activity with that factory under the "arg.factory" extra, waits on the stub until the screen
 * settles, reads the receipt rows and checks the server state. The signIn and rows helpers are
 * public static, so other test classes reuse them. A card top-up goes through a WebView, so the
 * class installs a shadow that records the posted form. The test then plays the browser's part: it
 * posts that form itself and feeds the result page back through the JavaScript interface.
 */
package mv.com.dhiraagu.dhiraagu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;


import org.jsoup.Jsoup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Config annotation swaps the WebView shadow for PostingWebView, which is why
 * shadowOf(webView) can be cast to it below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PurchaseProcessingActivityTest.PostingWebView.class)
public class PurchaseProcessingActivityTest {
    /**
     * Seed prepaid service number; add-on payments are charged to this service and its balance is
     * read back from the stub.
     */
    private static final String PREPAID = "7771001";

    /** Robolectric's WebView keeps no posted form: this one keeps the last postUrl. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both fields stay null until the activity posts, and only the most recent post is kept.
         */
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // Records the post instead of loading anything, so no request leaves the WebView and
            // the test must send the form itself.
            postedUrl = url;
            postedData = postData;
        }
    }

    /** Signs a seed customer in through the API and loads the remote settings. */
    public static void signIn(String number) {
        Context context = RuntimeEnvironment.getApplication();
        Stub.server();
        PreferenceUtils.INSTANCE.initialize(context);
        Stub.signIn(number);
        // Sign-in loads remote settings asynchronously; waiting for the scratch_url key means the
        // settings are in before any test starts the activity.
        Stub.idleUntil(() -> PreferenceUtils.INSTANCE.getHashedPref("remote_updates").containsKey("scratch_url"));
    }

    /** The receipt rows as "label=value" lines. */
    public static String rows(LinearLayout panel) {
        StringBuilder sb = new StringBuilder();
        // Each child must be a LinearLayout whose first two children are TextViews (label, then
        // value), otherwise the casts throw; a row labelled Status with value SUCCESS gives
        // "Status=SUCCESS\n".
        for (int i = 0; i < panel.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) panel.getChildAt(i);
            sb.append(((TextView) row.getChildAt(0)).getText()).append('=').append(((TextView) row.getChildAt(1)).getText()).append('\n');
        }
        return sb.toString();
    }

    /**
     * Builds a mobile add-on payment for the prepaid seed on the PRE_STANDARD offer, with the
     * price given as text such as "35".
     */
    private static GatewayPaymentFactory addon(String code, String name, String price) {
        GatewayPaymentFactory f = new GatewayPaymentFactory();
        f.Type = GatewayPaymentFactory.TYPE_ADDON_MOBILE;
        f.ServiceNo = PREPAID;
        f.primaryOffer = "PRE_STANDARD";
        f.bundleName = code;
        f.bundleNameDisplay = name;
        f.Amount = price;
        return f;
    }

    private static PurchaseProcessingActivity start(GatewayPaymentFactory factory) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseProcessingActivity.class);
        intent.putExtra("arg.factory", factory);
        // setup() drives the activity through create, start and resume before returning it;
        // callers still wait on the stub for the outcome.
        return Robolectric.buildActivity(PurchaseProcessingActivity.class, intent).setup().get();
    }

    private static double balance() {
        // Reads the balance straight from the stub's service state rather than through the app, so
        // charges are checked independently of what the screen shows.
        return Stub.server().state().service(PREPAID).get("balance").getAsDouble();
    }

    @Before
    public void setUp() {
        signIn(PREPAID);
    }

    @Test
    public void bundlePurchaseChargesTheBalanceShowsTheReceiptAndOffersAScratchCard() throws Exception {
        // Taken before the start, so the check compares against this one purchase: a balance B
        // must become B - 35.
        double before = balance();
        PurchaseProcessingActivity activity = start(addon("DATA_1GB_7", "Data 1GB", "35"));
        // The failure case leaves layoutMain GONE, so waiting for VISIBLE here marks a finished
        // successful purchase.
        Stub.idleUntil(() -> activity.binding.layoutMain.getVisibility() == View.VISIBLE);

        String rows = rows(activity.binding.panelD);
        assertTrue(rows, rows.contains("Status=SUCCESS") && rows.contains("Add-on Purchased=Data 1GB"));
        assertTrue(activity.binding.label2.getText().toString().startsWith("Transaction No. 7"));
        assertEquals(View.VISIBLE, activity.binding.scrollView.getVisibility());
        assertEquals(before - 35, balance(), 0.001);
        // The bought bundle code must appear, quoted, in the service's balances array on the
        // server.
        assertTrue(Stub.server().state().service(PREPAID).getAsJsonArray("balances").toString().contains("\"DATA_1GB_7\""));

        // The card's link opens in the in-app web page, and the stub serves the card there.
        assertEquals("Scratch now", activity.binding.secondaryButton.getText().toString());
        // The click only starts GenericWebviewActivity; the test then fetches its arg.url with
        // Jsoup to confirm the stub serves a card naming the bundle.
        activity.binding.secondaryButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenericWebviewActivity.class.getName(), next.getComponent().getClassName());
        String page = Jsoup.connect(next.getStringExtra("arg.url")).get().text();
        assertTrue(page, page.contains("Data 1GB"));
    }

    @Test
    public void giftChargesTheSenderAndGivesTheBundleToTheRecipient() {
        GatewayPaymentFactory f = addon("SMS_100", "SMS 100", "15");
        // A gift is an add-on with its type switched and a recipient in ServiceNo2, while
        // ServiceNo stays the paying prepaid seed.
        f.Type = GatewayPaymentFactory.TYPE_ADDON_GIFT;
        f.ServiceNo2 = "7772002";
        double before = balance();
        PurchaseProcessingActivity activity = start(f);
        Stub.idleUntil(() -> activity.binding.panelD.getChildCount() > 0);

        String rows = rows(activity.binding.panelD);
        assertTrue(rows, rows.contains("Status=SUCCESS") && rows.contains("Add-on Gifted=SMS 100") && rows.contains("Recipient Number=7772002"));
        assertEquals(before - 15, balance(), 0.001);
        // The bundle lands on the recipient's balances, while the charge checked above falls on
        // the sender.
        assertTrue(Stub.server().state().service("7772002").getAsJsonArray("balances").toString().contains("\"SMS_100\""));
    }

    @Test
    public void tooLittleBalanceShowsTheFailureAndChargesNothing() {
        double before = balance();
        // A price of 399 is used so that the stub refuses the purchase for lack of balance.
        PurchaseProcessingActivity activity = start(addon("DATA_20GB_30", "Data 20GB", "399"));
        Stub.idleUntil(() -> activity.binding.panelD.getChildCount() > 0);

        String rows = rows(activity.binding.panelD);
        assertTrue(rows, rows.contains("Status=FAILED") && rows.contains("Insufficient balance"));
        // On failure the main layout stays hidden and the balance is unchanged to within 0.001.
        assertEquals(View.GONE, activity.binding.layoutMain.getVisibility());
        assertEquals(before, balance(), 0.001);
    }

    @Test
    public void savingTheReceiptAsksForStorageThenWritesAnImage() {
        // The declined purchase still produces a receipt to save; the outcome doesn't matter for
        // this test.
        PurchaseProcessingActivity activity = start(addon("DATA_20GB_30", "Data 20GB", "399"));
        Stub.idleUntil(() -> activity.binding.panelD.getChildCount() > 0);

        activity.binding.actionButton.performClick();
        // Without the storage permission, the save button only requests it, using request code
        // 666.
        assertEquals(666, shadowOf(activity).getLastRequestedPermission().requestCode);

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Acmetel");
        // Counts the existing files first so earlier saves don't upset the +1 check; a missing
        // folder counts as zero.
        int saved = dir.exists() ? dir.list().length : 0;
        // Robolectric shows no permission dialog, so the test grants the permission on the shadow
        // application and delivers the result by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(666, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(saved + 1, dir.list().length);
    }

    @Test
    public void cardTopUpPostsTheSignedFormAndShowsTheDeclinedReceipt() throws Exception {
        GatewayPaymentFactory f = new GatewayPaymentFactory();
        // An easy top-up of 50 for the prepaid seed, which goes through the card gateway's web
        // form.
        f.Type = GatewayPaymentFactory.TYPE_EASY_TOPUP;
        f.ServiceNo = PREPAID;
        f.Amount = "50";
        double before = balance();
        PurchaseProcessingActivity activity = start(f);
        WebView webView = activity.binding.webView;
        PostingWebView shadow = (PostingWebView) shadowOf(webView);
        // The activity posts to the configured OCS URL during setup, before the test does
        // anything.
        assertEquals(PreferenceUtils.INSTANCE.getOcsUrl(), shadow.postedUrl);

        // The WebView's part: post the form to the stub's payment page and follow it to the result.
        HttpURLConnection c = (HttpURLConnection) new URL(Stub.server().baseUrl()
                + new URL(shadow.postedUrl).getPath().substring(1)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(shadow.postedData);
        }
        String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // HttpURLConnection follows redirects, so getURL() after reading the body gives the final
        // result page, which onPageFinished is then told about.
        String resultUrl = c.getURL().toString();
        shadow.getWebViewClient().onPageFinished(webView, resultUrl);
        // onPageFinished answers by loading a javascript: URL aimed at the INTERFACE bridge; the
        // shadow runs no script, so the test calls processContent itself with the parsed body
        // HTML.
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:window.INTERFACE.processContent("));
        ((PurchaseProcessingActivity.JsInterface) shadow.getJavascriptInterface("INTERFACE"))
                .processContent(Jsoup.parse(html).body().html());
        Stub.idleUntil(() -> activity.binding.panelD.getChildCount() > 0);

        String rows = rows(activity.binding.panelD);
        // The declined card leaves the WebView hidden, the receipt showing MVR 50 and the balance
        // untouched.
        assertTrue(rows, rows.contains("Status=FAILED") && rows.contains("declined") && rows.contains("Amount=MVR 50"));
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(before, balance(), 0.001);
        // The form body is split on & so that type=3 is matched as a whole field.
        assertTrue(Arrays.asList(new String(shadow.postedData, StandardCharsets.UTF_8).split("&")).contains("type=3"));
    }
}
