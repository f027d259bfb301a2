package mv.com.dhiraagu.dhiraagu.push;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.push.PushMessageListener;

/**
 * The MoEngage push listener AppSubclass registers: MoEngage shows the push itself, and the app
 * keeps it for NotificationsActivity.
 */
public class PushMessageHandler extends PushMessageListener {

    @Override
    public void onNotificationReceived(Context context, Bundle payload) {
        super.onNotificationReceived(context, payload);
        NotificationUI.store(context, payload.getString("gcm_title"), payload.getString("gcm_alert"),
                payload.getString("gcm_webUrl"));
    }
}
