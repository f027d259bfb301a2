/*
 * Stores four cache entries with different lifetimes and storage flags, then checks which ones
 * still read back, that the expired one is gone from the Paper book, and that clearing empties the
 * cache.
 */
package app.network;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PaperCacheTest {
    @Test
    public void entriesExpireAfterTheirTimeToLive() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The arguments are the value, the key, the lifetime, then whether the entry also goes to
        // disk. A lifetime of 0 is already expired when read after the sleep, and -1 never
        // expires, as the reads below show.
        PaperCache.putCached(context, "kept", "memory", 60, false);
        PaperCache.putCached(context, "kept on disk", "disk", 60, true);
        PaperCache.putCached(context, "stale", "expired", 0, true);
        PaperCache.putCached(context, "forever", "never", -1, false);
        // Lets a little time pass so the zero-lifetime entry is past its expiry when it is read.
        Thread.sleep(5);

        assertEquals("kept", PaperCache.getCached(context, "memory"));
        assertEquals("kept on disk", PaperCache.getCached(context, "disk"));
        assertNull(PaperCache.getCached(context, "expired"));
        // An expired entry is removed, not only hidden.
        assertEquals(false, io.paperdb.Paper.book().contains("expired"));
        assertEquals("forever", PaperCache.getCached(context, "never"));

        PaperCache.clearAll(context);
        assertNull(PaperCache.getCached(context, "disk"));
    }
}
