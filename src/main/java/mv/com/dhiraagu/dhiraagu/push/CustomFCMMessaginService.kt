/*
 * Sends each incoming Firebase Cloud Messaging push to one handler, in a fixed order: MoEngage
 * first, then Zendesk messaging, then the superclass's onMessageReceived for anything neither
 * claims. handleZendeskPush reports whether Zendesk claimed a message, and a silent push it shows
 * nothing for still counts as claimed. New tokens go to both MoEngage and Zendesk. Both callbacks
 * log and swallow exceptions rather than letting them escape the service.
 */
package mv.com.dhiraagu.dhiraagu.push

import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import mv.com.dhiraagu.dhiraagu.push.fcm.MyFirebaseInstanceIDService
import zendesk.messaging.android.push.PushNotifications
import zendesk.messaging.android.push.PushResponsibility

class CustomFCMMessaginService : MyFirebaseInstanceIDService() {

    private val tag = "PUSH_HANDLER"

    /**
     * Handle Zendesk push notifications
     * @return true if this is a Zendesk notification, false otherwise
     */
    private fun handleZendeskPush(remoteMessage: RemoteMessage): Boolean {
        val pushResponsibility = PushNotifications.shouldBeDisplayed(remoteMessage.data)

        // The when needs no else because it covers all three PushResponsibility values, so it can
        // yield the Boolean directly.
        return when (pushResponsibility) {
            PushResponsibility.MESSAGING_SHOULD_DISPLAY -> {
                Log.d(tag, "onMessageReceived() Zendesk: Will try to show push")
                PushNotifications.displayNotification(this, remoteMessage.data)
                true
            }
            // Returning true here keeps the superclass from also handling a Zendesk push that
            // should not show.
            PushResponsibility.MESSAGING_SHOULD_NOT_DISPLAY -> {
                Log.d(tag, "onMessageReceived() Zendesk: silent push")
                // Silent push - do not display notification
                true
            }
            PushResponsibility.NOT_FROM_MESSAGING -> {
                // Not a Zendesk push, let other handlers process it
                false
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            // MoEngage is checked first and returns early, so Zendesk and the superclass never see
            // MoEngage payloads.
            if (MoEPushHelper.getInstance().isFromMoEngagePlatform(remoteMessage.data)) {
                Log.d(tag, "onMessageReceived() MoEngage: Will try to show push")
                MoEFireBaseHelper.getInstance().passPushPayload(applicationContext, remoteMessage.data)
                return
            }

            // Pushes from neither MoEngage nor Zendesk (result false) go on to the CleverTap and
            // chat handling.
            handleZendeskPush(remoteMessage).let {
                Log.d(tag, "onMessageReceived() Zendesk: $it")
                if (!it) super.onMessageReceived(remoteMessage)
            }

        } catch (e: Exception) {
            // A failure anywhere in the routing drops the message after logging it; nothing is
            // rethrown.
            Log.e(tag, "onMessageReceived() : ", e)
        }

    }

    /**
     * Both SDK calls share one try, so if the MoEngage call throws, Zendesk never gets the new
     * token.
     */
    override fun onNewToken(token: String) {
        try {
            Log.d(tag, "onNewToken() : Push Token $token")
            MoEFireBaseHelper.getInstance().passPushToken(applicationContext, token)
            PushNotifications.updatePushNotificationToken(token)
        } catch (e: Exception) {
            Log.e(tag, "onNewToken() : ", e)
        }
    }
}
