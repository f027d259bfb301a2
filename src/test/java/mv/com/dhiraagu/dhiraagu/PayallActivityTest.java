/*
 * Checks the pay-all screen for a signed-in seed customer. It loads that customer's account with
 * its outstanding bills, totals the ticked bills, and on confirm starts PurchaseProcessingActivity
 * with a GatewayPaymentFactory that holds one payment per ticked bill. line flattens one payment
 * into "account billref amount" for comparison.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayallActivityTest {

    @Test
    public void listsTheOutstandingBillsAndPaysTheTickedOnesTogether() {
        PurchaseProcessingActivityTest.signIn("7772002");
        PayallActivity screen = Robolectric.buildActivity(PayallActivity.class).setup().get();
        ViewGroup body = screen.findViewById(R.id.confirmBodyLayout);
        // The customer has one account, so the body ends up with a single card.
        Stub.idleUntil(() -> body.getChildCount() == 1);

        assertEquals("Account No: 100200202", ((TextView) body.findViewById(R.id.account_no_tv)).getText().toString());
        // The account's service numbers are joined with a comma and a space.
        assertEquals("7772002, 3302002", ((TextView) body.findViewById(R.id.service_no_tv)).getText().toString());
        ViewGroup bills = body.findViewById(R.id.bills_lay);
        StringBuilder amounts = new StringBuilder();
        for (int i = 0; i < bills.getChildCount(); i++)
            amounts.append(((TextView) bills.getChildAt(i).findViewById(R.id.bill_amt_tv)).getText()).append(';');
        // The three outstanding bills are listed in this order.
        assertEquals("MVR 398.75;MVR 405.10;MVR 690.00;", amounts.toString());

        bills.getChildAt(0).performClick();
        bills.getChildAt(2).performClick();
        // Ticking the first and third bills gives 398.75 + 690.00 = 1,088.75, shown with a
        // thousands separator.
        assertEquals("MVR 1,088.75", ((TextView) screen.findViewById(R.id.confirmFooterText)).getText().toString());
        screen.findViewById(R.id.confirmButton).performClick();

        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchaseProcessingActivity.class.getName(), pay.getComponent().getClassName());
        GatewayPaymentFactory factory = (GatewayPaymentFactory) pay.getSerializableExtra("arg.factory");
        assertEquals(Integer.valueOf(4), factory.Type);
        // The factory has Type 4 and holds the two ticked bills in list order, each with its own
        // bill reference and amount.
        assertEquals(2, factory.Payments.size());
        assertEquals("100200202 INV-7772002-0104 398.75", line(factory.Payments.get(0)));
        assertEquals("100200202 INV-3302002-0105 690.00", line(factory.Payments.get(1)));
    }

    private static String line(GatewayPaymentFactory p) {
        return p.AccountNo + " " + p.Billref + " " + p.Amount;
    }
}
