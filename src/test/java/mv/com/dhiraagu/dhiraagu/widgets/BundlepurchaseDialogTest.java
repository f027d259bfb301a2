/*
 * Robolectric test that the bundle purchase dialog's data button opens AddonPurchaseActivity with
 * type 8, and that the add-on screen then shows a single data tab. It signs in through
 * Stub.signIn, fetches the subscription, and builds a minimal prepaid RealtimeBalance by hand from
 * the server's core balance. The dialog is then shown on a bare FragmentActivity and found by its
 * tag.
 */
package mv.com.dhiraagu.dhiraagu.widgets;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiClient;
import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.billing.AccountSubscription;
import mv.com.dhiraagu.api.models.billing.RealtimeBalance;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.dhiraagu.AddonPurchaseActivity;
import mv.com.dhiraagu.dhiraagu.R;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BundlepurchaseDialogTest {
    private static final String PREPAID = "7771001";

    @Test
    public void dataButtonOpensTheDataAddOns() {
        Context context = RuntimeEnvironment.getApplication();
        Stub.server();
        Stub.signIn(PREPAID);
        PreferenceUtils.INSTANCE.initialize(context);
        CustomerAccount account = AuthManager.INSTANCE.getServicesAsCustomerAccounts().get(0);
        AccountSubscription subscription = ApiClient.getApi().getSubscriberAccountRx(PREPAID).blockingGet();
        // The JSON has one Core Balance entry whose available value is the server's balance as a
        // double, so a balance of 100 becomes 100.0.
        RealtimeBalance balance = new Gson().fromJson("{\"type\":\"prepaid\",\"balanceRealtimeData\":[{\"balanceName\":\"Core Balance\",\"available\":"
                + Stub.server().state().service(PREPAID).get("balance").getAsDouble() + "}]}", RealtimeBalance.class);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BundlepurchaseDialog.showPurchaseDialog(host, host.getSupportFragmentManager(), balance, account, subscription, null);
        // The dialog is added under the tag bundle, and the lookup waits until the fragment
        // transaction has run.
        Stub.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag("bundle") != null);
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("bundle");
        View data = dialog.requireDialog().findViewById(R.id.button_data);
        // With this balance, the dialog shows its reload button.
        assertEquals(View.VISIBLE, dialog.requireDialog().findViewById(R.id.button_reload).getVisibility());
        data.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AddonPurchaseActivity.class.getName(), next.getComponent().getClassName());
        // The expected type is 8. Because getIntExtra is given 0 as its default, a missing extra
        // fails this check.
        assertEquals(8, next.getIntExtra(AddonPurchaseActivity.EXTRA_TYPE, 0));
        AddonPurchaseActivity addons = Robolectric.buildActivity(AddonPurchaseActivity.class, next).setup().get();
        TabLayout tabs = addons.findViewById(R.id.tabLayout);
        // The tabs fill in after the screen starts, and the wait requires exactly one.
        Stub.idleUntil(() -> tabs.getTabCount() == 1);
        assertEquals("Data Add-Ons", tabs.getTabAt(0).getText().toString());
    }
}
