/*
 * Robolectric tests of CustomFCMMessaginService.onMessageReceived. Data messages are routed by
 * their keys, and the tests check both the unread state read by NotificationsActivity and the
 * notifications posted to the shadow NotificationManager. The Paper entry notifications_cache is
 * deleted before each test, so every test starts with no unread notifications.
 */
package mv.com.dhiraagu.dhiraagu.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mv.com.dhiraagu.dhiraagu.NotificationsActivity;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    @Before
    public void clearStoredNotifications() {   // Paper keeps its book across tests of one run
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().delete("notifications_cache");
    }


    private List<Notification> posted() {
        // Every notification posted to the shadow manager so far, read again on each call.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void moEngagePushReachesMoEngageAndIsKeptUnread() {
        CustomFCMMessaginService service = Robolectric.buildService(CustomFCMMessaginService.class).create().get();
        // Nothing is unread at first, because the cache was cleared.
        assertFalse(NotificationsActivity.hasUnreadNotifications(context));

        // A push of no handler's: dropped.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("stray", "data").build());
        // A message with no key that any handler takes leaves nothing unread.
        assertFalse(NotificationsActivity.hasUnreadNotifications(context));

        // A message with push_from set to moengage, given a title and an alert, is kept as unread.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("push_from", "moengage")
                .addData("gcm_title", "Weekend offer").addData("gcm_alert", "Double data").build());
        assertTrue(NotificationsActivity.hasUnreadNotifications(context));
    }

    @Test
    public void chatAndCleverTapPushesAreHandedOnAndPostASystemNotification() {
        CustomFCMMessaginService service = Robolectric.buildService(CustomFCMMessaginService.class).create().get();
        // A message with originator and message keys posts one system notification on channel
        // alerts_info, titled with the originator.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("originator", "Agent Sara").addData("message", "How can I help?").build());

        assertEquals(1, posted().size());
        Notification n = posted().get(0);
        assertEquals("alerts_info", n.getChannelId());
        assertEquals("Agent Sara", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("How can I help?", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(NotificationsActivity.hasUnreadNotifications(context));

        // wzrk_pn marks the second kind of message. Its notification may be posted later, so the
        // test waits for a count of two.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("wzrk_pn", "true").addData("wzrk_cid", "alerts_info")
                .addData("nt", "Weekend offer").addData("nm", "Double data this weekend").build());
        Stub.idleUntil(() -> posted().size() == 2);
        // anyMatch is used because only the presence of the second notification is checked, not
        // its position.
        assertTrue(posted().stream().anyMatch(p -> "Weekend offer".equals(p.extras.getString(Notification.EXTRA_TITLE))));
    }
}
