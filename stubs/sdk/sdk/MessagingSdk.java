// Stand-in for the chat SDK that push/fcm calls (not served): only the members the app calls.
// Its pushes carry a "message" (and the agent in "originator"); registration succeeds at once.
package sdk;

import android.content.Context;

import com.evdedex.infra.ICallback;

import java.util.Map;

import model.PushMessage;

public final class MessagingSdk {
    private static String pusherToken;

    public static void registerPusher(String brandId, String appId, String deviceToken, Object authParams,
                                      ICallback<Void, Exception> callback) {
        pusherToken = deviceToken;
        callback.onSuccess(null);
    }

    /** The chat message of a push, or null when the push is not the chat's. Shows nothing itself. */
    public static PushMessage handlePushMessage(Context context, Map<String, String> data, String brandId,
                                                boolean showNotification) {
        String message = data.get("message");
        return message == null ? null : new PushMessage(data.get("originator"), message);
    }
}
