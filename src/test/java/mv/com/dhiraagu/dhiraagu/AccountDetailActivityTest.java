package mv.com.dhiraagu.dhiraagu;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import mv.com.dhiraagu.api.models.billing.BillInfoOverview;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.dhiraagu.amillapostpaid.AmillaActivity;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;
import mv.com.dhiraagu.dhiraagu.homefragments.accountitem.AccountFragmentTest;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest {
    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), AccountDetailActivity.class);
    }

    private static AccountDetailActivity open(String number) {
        Intent intent = intent().putExtra(AccountDetailActivity.ARG_ACCOUNT, AccountFragmentTest.account(number));
        return Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A usage card's title and its rows' bar texts. */
    private static String usage(View card) {
        ViewGroup rows = card.findViewById(R.id.containerData);
        StringBuilder sb = new StringBuilder(text(card, R.id.textCardTitle));
        for (int i = 0; i < rows.getChildCount(); i++) sb.append(": ").append(text(rows.getChildAt(i), R.id.textBartext));
        return sb.toString();
    }

    @Test
    public void prepaidShowsBalanceAndUsageAndReloadOpensTopUp() {
        Stub.idleUntil(() -> !PreferenceUtils.INSTANCE.getStringPref("detail_promo_url", "").isEmpty());
        AccountDetailActivity screen = open("7771001");
        View root = screen.getWindow().getDecorView();
        ViewGroup graphs = screen.findViewById(R.id.graphContainer);
        Stub.idleUntil(() -> graphs.getChildCount() == 3 && usage(graphs.getChildAt(2)).contains(": "));

        assertEquals("MVR 125.50", text(root, R.id.textValueCreditBalance));
        assertEquals("Prepaid Standard", text(root, R.id.textPlanName));
        assertEquals(View.GONE, screen.findViewById(R.id.containerBills).getVisibility());
        assertEquals("Data left: 3.00  / 5.00 GB", usage(graphs.getChildAt(0)));
        assertEquals("Voice minutes left: 71  / 100 MINS", usage(graphs.getChildAt(1)));
        assertEquals("SMS left: 64  / 100 SMS", usage(graphs.getChildAt(2)));

        screen.findViewById(R.id.buttonReload).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7771001", next.getStringExtra("arg.number"));

        screen.findViewById(R.id.imagePromoImageCard).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GenericWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.carrier.example/offers", next.getStringExtra("arg.url"));

        graphs.getChildAt(0).findViewById(R.id.buttonPurchase).performClick();
        Stub.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("bundle") != null);
    }

    @Test
    public void postpaidShowsUnbilledChargesAndBillsOpensTheBills() {
        Stub.idleUntil(() -> FirebaseRemoteConfig.getInstance().getBoolean("amilla_enabled"));
        AccountDetailActivity screen = open("7772002");
        View root = screen.getWindow().getDecorView();
        Stub.idleUntil(() -> screen.findViewById(R.id.containerBills).getVisibility() == View.VISIBLE);

        assertEquals("MVR 86.40", text(root, R.id.textValueUnbilledCharges));
        assertEquals(View.GONE, screen.findViewById(R.id.containerBalance).getVisibility());

        screen.findViewById(R.id.buttonBills).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // re-enables the debounced clicks
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BillsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100200202", ((BillInfoOverview) next.getSerializableExtra("arg.overview")).accountNumber);
        assertNotNull(next.getSerializableExtra("arg.billdetails"));

        screen.findViewById(R.id.viewAllBills).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PayallActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Change plan", text(root, R.id.buttonChangePlan));
        screen.findViewById(R.id.buttonChangePlan).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AmillaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7772002", ((CustomerAccount) next.getSerializableExtra("ACCOUNT")).serviceNo);
    }

    @Test
    public void withoutAnAccountTheScreenCloses() {
        assertTrue(Robolectric.buildActivity(AccountDetailActivity.class, intent()).create().get().isFinishing());
    }
}
