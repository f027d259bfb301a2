// Stand-in for the Zendesk messaging SDK (not served): its push helpers. Messaging pushes carry
// smoochNotification=true; nothing is shown.
package zendesk.messaging.android.push;

import android.content.Context;

import java.util.Map;

public final class PushNotifications {
    private static int smallIconId;
    private static String pushToken;

    public static void setNotificationSmallIconId(int id) {
        smallIconId = id;
    }

    public static void updatePushNotificationToken(String token) {
        pushToken = token;
    }

    public static PushResponsibility shouldBeDisplayed(Map<String, String> messageData) {
        return "true".equals(messageData.get("smoochNotification"))
                ? PushResponsibility.MESSAGING_SHOULD_DISPLAY : PushResponsibility.NOT_FROM_MESSAGING;
    }

    public static void displayNotification(Context context, Map<String, String> messageData) {
    }
}
