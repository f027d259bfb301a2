/*
 * Tests the postpaid number's bills screen, reached the way a user reaches it. The test signs in,
 * opens the main screen, presses the Bills button on the service card, then builds the bills
 * screen from the intent that press started. The tests then read the four bill rows for amounts,
 * due text and colours, open a bill's PDF, pay one bill, top up the total and go to pay-all.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillsActivityTest {
    private BillsActivity screen;
    private RecyclerView list;

    /** The postpaid customer's bills screen, opened by the Bills button of the home's service card after a code sign-in. */
    @Before
    public void open() throws Exception {
        PurchaseProcessingActivityTest.signIn("7772002");
        MainActivity main = MainActivityTest.open();
        View card = main.findViewById(R.id.serviceDetailsView);
        Intent[] bills = new Intent[1];
        Stub.idleUntil(() -> {   // the button opens the bills once the overview and the subscription are in
            // The click is repeated on each try, and the loop stops only at an intent whose
            // overview extra is set.
            card.findViewById(R.id.second_button).performClick();
            bills[0] = shadowOf(main).getNextStartedActivity();
            return bills[0] != null && bills[0].getSerializableExtra("arg.overview") != null;
        });
        screen = Robolectric.buildActivity(BillsActivity.class, bills[0]).setup().get();
        list = screen.findViewById(R.id.recyclerView);
        Stub.idleUntil(() -> {
            // Measures and lays out the list in a 1080 by 4000 pixel box on each try, because a
            // RecyclerView attaches row views only in a layout pass. The loop ends when four rows
            // are attached.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() == 4;
        });
    }

    private View row(int i) {
        return list.getChildAt(i);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheAccountsBillsWithTheOverdueOneOnTheOverdueCard() {
        // The header shows the outstanding total with a grouping separator; the top-up test
        // expects the same total ungrouped, as 1493.85.
        assertEquals("MVR 1,493.85", ((TextView) screen.findViewById(R.id.listTitleText)).getText().toString());
        assertEquals("MVR 412.30", text(row(0), R.id.textBillAmount));
        assertTrue(text(row(0), R.id.textBottom).startsWith("Paid on "));
        assertEquals("MVR 398.75", text(row(1), R.id.textBillAmount));
        // The day counts in the due text follow the current date, so each pattern accepts two
        // neighbouring values.
        assertTrue(text(row(1), R.id.textBottom).matches("Due 1[12] Days Ago"));
        int overdue = ((TextView) row(1).findViewById(R.id.textBottom)).getCurrentTextColor();
        // The overdue row's due text is white, while the upcoming bill's due text uses
        // primaryRedDark.
        assertEquals(ContextCompat.getColor(screen, R.color.white), overdue);
        assertTrue(text(row(2), R.id.textBottom).matches("Due in 1[78] Days"));
        assertEquals(ContextCompat.getColor(screen, R.color.primaryRedDark),
                ((TextView) row(2).findViewById(R.id.textBottom)).getCurrentTextColor());
        assertEquals("MVR 690.00", text(row(3), R.id.textBillAmount));
        assertTrue(text(row(3), R.id.textBillDate).matches("\\d\\d \\w{3} \\d{4}"));
    }

    @Test
    public void openingABillShowsItsPdf() {
        // The webview screen receives a title made of the account number and bill reference, plus
        // the PDF bytes.
        row(3).findViewById(R.id.buttonBillView).performClick();
        Stub.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertEquals(GenericWebviewActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("100200202 - INV-3302002-0105", shown.getStringExtra("arg.title"));
        String pdf = new String(shown.getByteArrayExtra("arg.pdf"), StandardCharsets.US_ASCII);
        // The PDF bytes are read as ASCII, which is enough to check the header and the bill
        // reference text.
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("(Bill INV-3302002-0105)"));
    }

    @Test
    public void payingOneBillStartsABillPaymentOfItsOutstandingAmount() {
        row(1).findViewById(R.id.buttonPayBill).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchaseProcessingActivity.class.getName(), pay.getComponent().getClassName());
        GatewayPaymentFactory factory = (GatewayPaymentFactory) pay.getSerializableExtra("arg.factory");
        // A single bill is paid as type 1, with the bill reference, its outstanding amount as a
        // string and the account number.
        assertEquals(Integer.valueOf(1), factory.Type);
        assertEquals("INV-7772002-0104", factory.BillRef);
        assertEquals("398.75", factory.Amount);
        assertEquals("100200202", factory.AccountNo);
    }

    @Test
    public void topsUpTheOutstandingTotalAndLinksToPayAll() {
        screen.findViewById(R.id.listHeaderLayout).findViewById(R.id.actionButton).performClick();
        Intent topup = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopupActivity.class.getName(), topup.getComponent().getClassName());
        // The header's action button passes the outstanding total to top-up as a plain string.
        assertEquals("1493.85", topup.getStringExtra("arg.amount"));
        screen.findViewById(R.id.footerLayout).performClick();
        assertEquals(PayallActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
