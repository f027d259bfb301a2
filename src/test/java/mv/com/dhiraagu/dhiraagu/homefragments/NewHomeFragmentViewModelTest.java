/*
 * Tests of the home view model and the offline home page against the stub server. After sign-in,
 * updateForService and updateElite start asynchronous loads into LiveData fields, and the first
 * test polls until all of them are filled and the loading count is back to zero. The net protect
 * test switches the subscription on and off through subscribe, reading its status from the same
 * model. The last test hosts HomeFragment with no sign-in or stub setup and expects the offline
 * title.
 */
package mv.com.dhiraagu.dhiraagu.homefragments;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import mv.com.dhiraagu.api.models.CarnivalData;
import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents.HomeCardsTest;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentViewModelTest {
    private static final String PREPAID = "7771001";

    @Test
    public void homeDataOfAServiceComesFromTheServer() {
        HomeCardsTest.signIn(PREPAID, null, null);
        NewHomeFragmentViewModel model = new NewHomeFragmentViewModel();
        model.updateForService(PREPAID);
        model.updateElite();
        // Carnivals is checked for non-empty rather than non-null. The loading count reaching zero
        // shows that every pending request has finished, not just the first ones to answer.
        Stub.idleUntil(() -> model.getSubscription().getValue() != null && model.getBalance().getValue() != null
                && model.getBillInfo().getValue() != null && !model.getCarnivals().getValue().isEmpty()
                && model.getElite().getValue() != null && model.getLoadingCount().getValue() == 0);

        assertEquals(PREPAID, model.getSubscription().getValue().number);
        assertEquals("prepaid", model.getBalance().getValue().type);
        assertEquals("100100101", model.getBillInfo().getValue().accountNumber);
        // 404 is the status before any subscription, and the second test waits for it before
        // subscribing.
        assertEquals(404, (int) model.getWhalesubStatus().getValue());
        assertEquals("Gold", model.getElite().getValue().getTier());
        StringBuilder banners = new StringBuilder();
        for (CarnivalData c : model.getCarnivals().getValue()) banners.append(c.getApp()).append(';');
        // Joining the banner names in order checks both the contents and the server's ordering in
        // one assertion.
        assertEquals("Spin and win;Reload bonus;", banners.toString());
    }

    @Test
    public void netProtectTurnsOnAndOffOnTheServer() throws Exception {
        HomeCardsTest.signIn(PREPAID, null, null);
        NewHomeFragmentViewModel model = new NewHomeFragmentViewModel();
        model.updateForService(PREPAID);
        Stub.idleUntil(() -> model.getWhalesubStatus().getValue() == 404);

        // subscribe waits for the server's reply, so it runs on its own thread, which leaves the
        // test thread free to pump the main looper until the future is done. Passing false turns
        // the subscription on here.
        Future<Integer> on = Executors.newSingleThreadExecutor().submit(() -> model.subscribe(false).code());
        Stub.idleUntil(on::isDone);
        assertEquals(200, (int) on.get());
        // The response code alone is not enough; the model's status LiveData must also change, to
        // 200.
        Stub.idleUntil(() -> model.getWhalesubStatus().getValue() == 200);

        // Passing true turns it off, and the status goes back to 404.
        Future<Integer> off = Executors.newSingleThreadExecutor().submit(() -> model.subscribe(true).code());
        Stub.idleUntil(off::isDone);
        assertEquals(200, (int) off.get());
        Stub.idleUntil(() -> model.getWhalesubStatus().getValue() == 404);
    }

    @Test
    public void offlinePageTellsTheUserToConnect() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // No sign-in or stub server is set up, and the test expects the offline title on the page.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow();
        assertEquals(host.getString(R.string.home_offline_title),
                ((android.widget.TextView) host.findViewById(R.id.label_title_text)).getText().toString());
    }
}
