/*
 * Receives Firebase push messages and sends each data payload to one of two handlers: CleverTap
 * builds its own notification, and any other payload goes to the messaging SDK, whose parsed
 * message is then shown through NotificationUI.
 */
package mv.com.dhiraagu.dhiraagu.push.fcm;

import android.os.Bundle;
import android.util.Log;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import model.PushMessage;

import mv.com.dhiraagu.dhiraagu.push.NotificationUI;

import sdk.MessagingSdk;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {

            // Messages without data entries are ignored.
            if (remoteMessage.getData().size() > 0) {
                Bundle extras = new Bundle();
                // Copies the data into a Bundle because the CleverTap calls take a Bundle, not a
                // map.
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    extras.putString(entry.getKey(), entry.getValue());
                }

                if(CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                    /** Pass the message Bundle to the CleverTap SDK **/
                    CleverTapAPI.createNotification(getApplicationContext(), extras);
                }else {

                    // A null result means the SDK did not produce a message to show, so no
                    // notification is posted.
                    PushMessage pushMessage = MessagingSdk.handlePushMessage(this, remoteMessage.getData(), "YOUR_BRAND_ID", false);
                    if (pushMessage != null) NotificationUI.showNotification(this, pushMessage);
                }
            }
        } catch (Throwable t) {
            // Failures while handling a push message are logged
            Log.e("MyFirebaseInstanceIDService", "Failed to handle push message", t);
        }
    }
}
