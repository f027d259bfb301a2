/*
 * showNotification first stores the push through store and then posts a system notification;
 * tapping it opens NotificationsActivity. PushMessageHandler also calls store. store is static
 * synchronized, so it locks on the class. Two pushes arriving together in this process therefore
 * cannot both read the old list and overwrite each other's entry.
 */
package mv.com.dhiraagu.dhiraagu.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;

import auth.jwt.NotificationItem;
import io.paperdb.Paper;
import model.PushMessage;
import mv.com.dhiraagu.dhiraagu.NotificationsActivity;
import mv.com.dhiraagu.dhiraagu.R;

/**
 * Shows received pushes: a chat message becomes a system notification on the alerts_info channel
 * (created by AppSubclass). Every received push is also kept for NotificationsActivity.
 */
public class NotificationUI {

    public static void showNotification(Context context, PushMessage pushMessage) {
        // A push without a sender is titled with the app name.
        String title = pushMessage.getFrom() != null ? pushMessage.getFrom() : context.getString(R.string.app_name);
        // Chat messages are stored with no link.
        store(context, title, pushMessage.getMessage(), null);
        // Request code 0 and the same Intent each time, so every one of these notifications opens
        // the same screen.
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, NotificationsActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "alerts_info")
                .setSmallIcon(R.drawable.notification_small)
                .setContentTitle(title)
                .setContentText(pushMessage.getMessage())
                .setContentIntent(open)
                .setAutoCancel(true);
        // The current time cut to an int is the id, so each notification is added rather than
        // replacing the last; two posted in the same millisecond would share one.
        NotificationManagerCompat.from(context).notify((int) System.currentTimeMillis(), builder.build());
    }

    /** Puts a received push at the top of the cached list, unread. */
    static synchronized void store(Context context, String title, String body, String link) {
        // Paper is initialised here, so store works even when it is reached straight from a push
        // listener.
        Paper.init(context);
        ArrayList<NotificationItem> cache;
        try {
            // The default gives an empty list on first use; a failed read also falls back to
            // empty, and the write below then replaces the old entries.
            cache = Paper.book().read("notifications_cache", new ArrayList<NotificationItem>());
        } catch (Exception e) {
            cache = new ArrayList<>();
        }
        // Index 0 keeps the newest first; store never trims the list, so it grows with every push.
        cache.add(0, new NotificationItem(title, body, link));
        Paper.book().write("notifications_cache", cache);
    }
}
