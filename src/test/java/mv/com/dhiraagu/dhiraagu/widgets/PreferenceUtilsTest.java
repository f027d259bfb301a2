/*
 * Robolectric tests of PreferenceUtils. After initialize, the stub server's remote documents are
 * read back through the getters. initialize also writes a default android_min_ver, but only while
 * none is stored.
 */
package mv.com.dhiraagu.dhiraagu.widgets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Stub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {
    @Test
    public void remoteDocumentsAreStoredAndReadBack() {
        Stub.server();
        PreferenceUtils.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        // Each of the three conditions comes from a separate document, so the assertions run only
        // after all three have arrived.
        Stub.idleUntil(() -> !PreferenceUtils.INSTANCE.getHashedPref("service_addons").isEmpty()
                && PreferenceUtils.INSTANCE.getHashedPref("remote_updates").containsKey("gst_perc")
                && !PreferenceUtils.INSTANCE.getStringPref("prepaid_limit_per_transaction_max", "").isEmpty());

        // gst_perc is read back as the float 0.08, compared within 0.0001.
        assertEquals(0.08f, PreferenceUtils.INSTANCE.getGstPercentage(), 0.0001f);
        assertEquals("1000", PreferenceUtils.INSTANCE.getStringPref("prepaid_limit_per_transaction_max", ""));
        assertEquals(Boolean.TRUE, PreferenceUtils.INSTANCE.getHashedPref("remote_updates").get("auth_ma_android"));
        // Top-level collections keep each document under its id.
        assertEquals(true, PreferenceUtils.INSTANCE.getHashedPref("service_addons").values().iterator().next() instanceof java.util.Map);
    }

    @Test
    public void theDefaultMinimumVersionIsWrittenOnlyWhenNoneIsStored() {
        // No stub server is started here; the default of 67 is written by initialize itself.
        PreferenceUtils.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        assertEquals("67", PreferenceUtils.INSTANCE.getStringPref("android_min_ver", ""));
        // A value already stored, here 150, is kept through a second initialize.
        PreferenceUtils.INSTANCE.savePref("android_min_ver", "150");
        PreferenceUtils.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        assertEquals("150", PreferenceUtils.INSTANCE.getStringPref("android_min_ver", ""));
    }
}
