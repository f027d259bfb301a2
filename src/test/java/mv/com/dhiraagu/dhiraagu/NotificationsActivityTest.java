/*
 * Feeds push messages straight into the FCM service and checks how the notifications screen lists
 * them, opens their links and marks them read, and what it shows when there are none.
 * Notifications are stored in Paper under notifications_cache. That book lasts across tests, so it
 * is deleted before each one. push builds a data message with a title, a body made from the title,
 * and an optional web link.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import mv.com.dhiraagu.dhiraagu.push.CustomFCMMessaginService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    @Before
    public void clearStoredNotifications() {   // Paper keeps its book across tests of one run
        // Paper must be initialised with a context before book() is used.
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().delete("notifications_cache");
    }

    private static void push(CustomFCMMessaginService service, String title, String link) {
        RemoteMessage.Builder m = new RemoteMessage.Builder("app@fcm").addData("push_from", "moengage")
                .addData("gcm_title", title).addData("gcm_alert", title + " body");
        // The link field is added only when one is given, so a null link yields a notification
        // without a link.
        if (link != null) m.addData("gcm_webUrl", link);
        service.onMessageReceived(m.build());
    }

    @Test
    public void receivedPushesAreListedNewestFirstAndReadOnceTheScreenStops() {
        // The service is only created, not started. Messages go straight to onMessageReceived.
        CustomFCMMessaginService service = Robolectric.buildService(CustomFCMMessaginService.class).create().get();
        push(service, "Bill ready", null);
        push(service, "Weekend offer", "https://offers.example/weekend");

        ActivityController<NotificationsActivity> controller =
                Robolectric.buildActivity(NotificationsActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler);
        // Measuring and laying out the RecyclerView gives it a size so it binds rows. Without this
        // it would have no children to inspect.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Newest first: the second push, "Weekend offer", is the top row.
        assertEquals(2, list.getChildCount());
        View top = list.getChildAt(0);
        assertEquals("Weekend offer", ((TextView) top.findViewById(R.id.text)).getText().toString());
        assertEquals("Weekend offer body", ((TextView) top.findViewById(R.id.subtext)).getText().toString());
        // The top item, which carries a link, shows its distanceContainer.
        assertEquals(View.VISIBLE, top.findViewById(R.id.distanceContainer).getVisibility());
        assertEquals("Bill ready", ((TextView) list.getChildAt(1).findViewById(R.id.text)).getText().toString());

        top.performClick();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Clicking a linked item starts an ACTION_VIEW intent for its URL.
        assertEquals("https://offers.example/weekend", opened.getDataString());

        assertTrue(NotificationsActivity.hasUnreadNotifications(controller.get()));
        // Stopping the screen marks every stored notification as read.
        controller.pause().stop();
        assertFalse(NotificationsActivity.hasUnreadNotifications(controller.get()));
    }

    @Test
    public void withoutNotificationsTheScreenShowsItsEmptyState() {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // With nothing stored, the button row is shown with the not_logged_in_msg text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonRow).getVisibility());
        TextView message = activity.findViewById(R.id.buttonRowTitleText);
        assertEquals(activity.getString(R.string.not_logged_in_msg), message.getText().toString());
    }
}
