/*
 * Tests the generic processing screen with a postpaid plan change. A plain caller activity uses
 * the Builder to launch the screen, and the Intent that caller started is captured and replayed
 * into a real PurchaseProcessingGenericActivity. The stub server's planCode is checked afterwards.
 * The class reuses the signIn and rows helpers from PurchaseProcessingActivityTest. Each test
 * picks its target plan from the current one, so a change happens whichever plan an earlier test
 * left behind.
 */
package mv.com.dhiraagu.dhiraagu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import testsupport.Stub;

import static mv.com.dhiraagu.dhiraagu.PurchaseProcessingActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseProcessingGenericActivityTest {
    private static final String POSTPAID = "7772002";

    @Before
    public void setUp() {
        PurchaseProcessingActivityTest.signIn(POSTPAID);
    }

    /** Runs a plan change built with the Builder, the way the callers start it. */
    private static PurchaseProcessingGenericActivity changePlan(String from, String to) {
        // build() starts the screen from this caller, so the Intent is read back from the caller's
        // shadow rather than built by hand.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerAccount account = new CustomerAccount();
        account.serviceNo = POSTPAID;
        new PurchaseProcessingGenericActivity.Companion.Builder().with(caller, account)
                .setTitle("Manage Plan").planChange(from, to).addReceipt("New Plan", to).build();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PurchaseProcessingGenericActivity.class, intent).setup().get();
    }

    private static String plan() {
        return Stub.server().state().service(POSTPAID).get("planCode").getAsString();
    }

    @Test
    public void planChangeChangesThePlanAndShowsTheReceipt() {
        // Toggles between the two plans: if the seed is on POST_SMART_599 the target is 399,
        // otherwise 599.
        String from = plan(), to = from.equals("POST_SMART_599") ? "POST_SMART_399" : "POST_SMART_599";
        PurchaseProcessingGenericActivity activity = changePlan(from, to);
        Stub.idleUntil(() -> activity.binding.panelD.getChildCount() > 0);

        String rows = rows(activity.binding.panelD);
        assertTrue(rows, rows.contains("Service No.=" + POSTPAID) && rows.contains("Status=SUCCESS") && rows.contains("New Plan=" + to));
        assertTrue(activity.binding.label2.getText().toString().startsWith("Transaction No. 7"));
        assertEquals(View.VISIBLE, activity.binding.scrollView.getVisibility());
        assertEquals(to, plan());
        // Back is allowed after this success, and also after the failed step in the next test.
        assertTrue(activity.backAllowed);
    }

    @Test
    public void aFailedStepShowsItsErrorAndNoReceipt() {
        // The from plan doesn't match the service's current plan, so the stub rejects the step
        // with a message naming PRE_STANDARD.
        PurchaseProcessingGenericActivity activity = changePlan("PRE_STANDARD", "POST_SMART_599");
        // The error may sit in the header's title or its subtitle; joining both lets the check
        // pass whichever one holds the text.
        Stub.idleUntil(() -> activity.binding.header.content.getVisibility() == View.VISIBLE
                && (activity.binding.header.titleText.getText() + " " + activity.binding.header.subtitleText.getText()).contains("is not PRE_STANDARD"));

        assertEquals(0, activity.binding.panelD.getChildCount());
        assertTrue(activity.backAllowed);
    }

    @Test
    public void aRotationWhileProcessingDoesNotSubmitThePlanChangeAgain() {
        String from = plan(), to = from.equals("POST_SMART_599") ? "POST_SMART_399" : "POST_SMART_599";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerAccount account = new CustomerAccount();
        account.serviceNo = POSTPAID;
        new PurchaseProcessingGenericActivity.Companion.Builder().with(caller, account)
                .setTitle("Manage Plan").planChange(from, to).build();
        ActivityController<PurchaseProcessingGenericActivity> screen =
                Robolectric.buildActivity(PurchaseProcessingGenericActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // After recreate() the new instance must already be finishing, so it does not submit the
        // plan change a second time.
        screen.recreate();
        assertTrue(screen.get().isFinishing());
    }
}
