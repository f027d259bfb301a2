/*
 * Checks the application's start-up work: it syncs partner shops into a local database and sends
 * device tags to the server. A later start whose server list is empty leaves the stored shops and
 * their update time as they were.
 */
package mv.com.dhiraagu.dhiraagu;

import com.google.gson.JsonArray;
import com.onesignal.OneSignal;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mv.com.dhiraagu.api.models.partners.Partnershop;
import mv.com.dhiraagu.api.models.partners.PartnershopDB;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppSubclassTest {
    /**
     * Collects the names of the shops that an empty-query search returns, in the order returned.
     */
    private static List<String> names(PartnershopDB db) {
        List<String> names = new ArrayList<>();
        for (Partnershop p : db.search("", 0, 4.17, 73.51)) names.add(p.address.Name);
        return names;
    }

    @Test
    public void startUpSyncsPartnerShopsAndSendsTagsAndAnEmptyAnswerKeepsTheShops() {
        AppSubclass app = (AppSubclass) RuntimeEnvironment.getApplication();
        File file = new File(app.getApplicationInfo().dataDir, "databases/partners.db");
        PartnershopDB db = new PartnershopDB(app);
        // The start-up sync copies the bundled database, then fills it from the server.
        Stub.idleUntil(() -> file.length() >= 16384 && db.getUpdateTimestamp() > 0);
        List<String> seeded = List.of("Harbour Mobile Centre", "Lagoon Phones", "Southern Link Store");
        assertEquals(seeded, names(db));
        String device = OneSignal.getDeviceState().getUserId();
        // The tags are stored on the server under this device's OneSignal user id, so the test
        // waits for that key to appear.
        Stub.idleUntil(() -> Stub.server().state().seed().has("deviceTags")
                && Stub.server().state().seed().getAsJsonObject("deviceTags").has(device));
        assertEquals("false", Stub.server().state().seed().getAsJsonObject("deviceTags")
                .getAsJsonObject(device).getAsJsonObject("tags").get("debug").getAsString());

        long stamp = db.getUpdateTimestamp();
        JsonArray shops = Stub.server().state().list("partnerShops");
        JsonArray kept = shops.deepCopy();
        // Makes RxJava's new-thread scheduler run work on the calling thread, so the sync in
        // onCreate finishes before it returns and the asserts below see its outcome.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            while (shops.size() > 0) shops.remove(0);
            app.onCreate();   // a second start, run in place
        } finally {
            RxJavaPlugins.reset();
            shops.addAll(kept);
        }
        assertEquals(seeded, names(db));
        assertEquals(stamp, db.getUpdateTimestamp());
    }
}
