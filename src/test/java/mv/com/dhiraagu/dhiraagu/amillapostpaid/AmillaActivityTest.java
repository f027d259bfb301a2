/*
 * Tests the build-your-own postpaid plan screens. In AmillaActivity, presets, sliders and add-on
 * switches set a monthly total, and a review step leads to confirmation. AmillaPurchaseActivity
 * then changes the plan and buys or cancels bundles on the stub server. Each test signs in the
 * postpaid seed, snapshots its service JSON and marks AmillaDataManager ready; tearDown writes the
 * snapshot back so plan and bundle changes don't leak into other tests. Results are checked both
 * on the receipt panel and in the bundle codes the server holds.
 */
package mv.com.dhiraagu.dhiraagu.amillapostpaid;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Arrays;

import app.network.ApiClient;
import mv.com.dhiraagu.api.models.billing.PurchaseResponse;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.dhiraagu.PurchaseProcessingActivityTest;
import mv.com.dhiraagu.dhiraagu.R;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AmillaActivityTest {
    public static final String POSTPAID = "7772002";
    private JsonObject saved;

    @Before
    public void setUp() {
        PurchaseProcessingActivityTest.signIn(POSTPAID);
        // A deep copy, because the live service object is mutated later and a plain reference
        // would only mirror those changes.
        saved = Stub.server().state().service(POSTPAID).deepCopy();
        AmillaDataManager.INSTANCE.setReady(true);
    }

    @After
    public void tearDown() {
        restore(saved);
    }

    /** Puts the seed service back as it was, for the other tests. */
    public static void restore(JsonObject saved) {
        JsonObject svc = Stub.server().state().service(POSTPAID);
        // Empties the live object instead of replacing it, so anything holding that same object
        // sees the restored state. The key set is copied first, because removing keys while
        // iterating keySet would throw ConcurrentModificationException.
        for (String key : new ArrayList<>(svc.keySet())) svc.remove(key);
        saved.entrySet().forEach(e -> svc.add(e.getKey(), e.getValue()));
    }

    /** Moves the service to the build-your-own plan with these bundles, through the API. */
    public static void becomeAmilla(String... codes) throws IOException {
        // Reads the current offer so the plan change names the right from plan, then buys every
        // given code in one call on the new plan.
        String from = ApiClient.getApi().getSubscriberAccount(POSTPAID).execute().body().primaryOffer;
        ApiClient.getApi().changePlan(POSTPAID, new PurchaseResponse.PlanChangeBody(from, "AmillaPostpaid")).execute();
        ApiClient.getApi().purchaseBundles(new PurchaseResponse.PurchaseBodyMultiple(POSTPAID, "AmillaPostpaid",
                new ArrayList<>(Arrays.asList(codes)))).execute();
    }

    /** The codes of the bundles the service holds on the server. */
    private static String held() {
        StringBuilder sb = new StringBuilder();
        // Each id is followed by a space, so the result is a space-separated list that contains
        // checks can search.
        for (JsonElement e : Stub.server().state().service(POSTPAID).getAsJsonArray("balances"))
            sb.append(e.getAsJsonObject().get("id").getAsString()).append(' ');
        return sb.toString();
    }

    private static AmillaActivity open() {
        CustomerAccount account = new CustomerAccount();
        account.serviceNo = POSTPAID;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AmillaActivity.class).putExtra("ACCOUNT", account);
        AmillaActivity activity = Robolectric.buildActivity(AmillaActivity.class, intent).setup().get();
        // The default preset (MVR 750) is picked once the subscription and the catalogue are in.
        Stub.idleUntil(() -> text(activity, R.id.labelB).equals("MVR 750"));
        return activity;
    }

    private static String text(AmillaActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void next(AmillaActivity activity) {
        activity.findViewById(R.id.detailActionButton).performClick();
        // The condition is always true, so this wait ends at its first check.
        Stub.idleUntil(() -> true);
    }

    @Test
    public void monthlyTotalFollowsThePresetAndTheSlidersAndNamesTheGst() {
        AmillaActivity activity = open();
        // The GST label must name the 8% rate from the remote settings.
        assertTrue(text(activity, R.id.labelD), text(activity, R.id.labelD).contains("8%"));

        RecyclerView presets = activity.findViewById(R.id.preset_recycler);
        presets.findViewHolderForAdapterPosition(0).itemView.performClick();   // Starter: 10GB + 200 minutes
        assertEquals("MVR 250", text(activity, R.id.labelB));

        ((SeekBar) activity.findViewById(R.id.amilla_seekbar_voice)).setProgress(3);   // 1000 minutes
        // Moving the slider recalculates the total at once, from 250 to 500, with no extra click.
        assertEquals("MVR 500", text(activity, R.id.labelB));
    }

    @Test
    public void subscribingFromTheReviewChangesThePlanAndBuysTheChosenBundles() {
        AmillaActivity activity = open();
        next(activity);   // data add-ons
        RecyclerView addons = activity.findViewById(R.id.recyclerView);
        ((CompoundButton) addons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_addon)).setChecked(true);
        assertEquals("MVR 800", text(activity, R.id.labelB));
        next(activity);   // voice add-ons
        next(activity);   // review
        assertTrue(text(activity, R.id.labelC), text(activity, R.id.labelC).contains("MVR 800 per month"));
        next(activity);   // confirm
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Stub.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AmillaPurchaseActivity purchase = Robolectric.buildActivity(AmillaPurchaseActivity.class, intent).setup().get();
        LinearLayout receipt = purchase.findViewById(R.id.panelD);
        Stub.idleUntil(() -> receipt.getChildCount() > 0);

        String rows = PurchaseProcessingActivityTest.rows(receipt);
        assertTrue(rows, rows.contains("Status=SUCCESS") && rows.contains("5GB Social"));
        // The plan is now AmillaPostpaid, and the default preset's data and voice bundles are held
        // alongside the chosen social add-on.
        assertEquals("AmillaPostpaid", Stub.server().state().service(POSTPAID).get("planCode").getAsString());
        assertTrue(held(), held().contains("AMILLA_DATA_50GB") && held().contains("AMILLA_VOICE_1000") && held().contains("AMILLA_SOCIAL_5GB"));
    }

    @Test
    public void onThePlanAlreadyTheRemovedBundlesAreCancelledAndTheNewOnesBought() throws IOException {
        // Starts already on the plan, holding data 10GB, voice 200 and social 5GB.
        becomeAmilla("AMILLA_DATA_10GB", "AMILLA_VOICE_200", "AMILLA_SOCIAL_5GB");
        ArrayList<AmillaBundle> chosen = new ArrayList<>();
        // Refreshes the catalogue and waits for it, because the chosen bundles are taken from the
        // catalogue's own objects.
        AmillaDataManager.INSTANCE.fetchUpdate(ok -> kotlin.Unit.INSTANCE);
        Stub.idleUntil(() -> !AmillaDataManager.INSTANCE.getBundles().isEmpty());
        // Keeps data 10GB and swaps voice 200 for voice 500; social 5GB is left out, so it should
        // be cancelled.
        for (AmillaBundle b : AmillaDataManager.INSTANCE.getBundles())
            if (b.getBundleSystemName().equals("AMILLA_DATA_10GB") || b.getBundleSystemName().equals("AMILLA_VOICE_500")) chosen.add(b);

        // Builds the purchase Intent directly from the server's current subscription and add-on
        // list, skipping the selection screens; the account object is empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AmillaPurchaseActivity.class)
                .putExtra("ACCOUNT", new CustomerAccount())
                .putExtra("SUBSCRIPTIONS", ApiClient.getApi().getSubscriberAccount(POSTPAID).execute().body())
                .putExtra("SUBSCRIPTIONS_BUNDLES", ApiClient.getApi().getAllAddonBundles(POSTPAID).execute().body())
                .putExtra("ADDONS", chosen);
        AmillaPurchaseActivity purchase = Robolectric.buildActivity(AmillaPurchaseActivity.class, intent).setup().get();
        LinearLayout receipt = purchase.findViewById(R.id.panelD);
        Stub.idleUntil(() -> receipt.getChildCount() > 0);

        // The kept and new bundles are held, while the dropped voice and social bundles are gone.
        assertTrue(held(), held().contains("AMILLA_DATA_10GB") && held().contains("AMILLA_VOICE_500"));
        assertTrue(held(), !held().contains("AMILLA_VOICE_200") && !held().contains("AMILLA_SOCIAL_5GB"));
    }
}
