// Stand-in for the OneSignal push SDK (not served): only the members the app calls. It keeps the
// device's tags and id in the app's preferences so getTags and getDeviceState return them.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {
    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSGetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    private static SharedPreferences prefs;
    private static String appId;
    private static OSNotificationOpenedHandler openedHandler;

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void initWithContext(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        if (!prefs.contains("player_id")) prefs.edit().putString("player_id", UUID.randomUUID().toString()).apply();
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setLocationShared(boolean shared) {
    }

    /** Null until the SDK has a context and an app id, as before the device is registered. */
    public static OSDeviceState getDeviceState() {
        return prefs == null || appId == null ? null : new OSDeviceState(prefs.getString("player_id", null));
    }

    public static void sendTag(String key, String value) {
        if (prefs == null) return;
        JSONObject tags = tags();
        try {
            tags.put(key, value);
        } catch (JSONException ignored) {
        }
        prefs.edit().putString("tags", tags.toString()).apply();
    }

    public static void deleteTags(java.util.Collection<String> keys) {
        if (prefs == null) return;
        JSONObject tags = tags();
        for (String key : keys) tags.remove(key);
        prefs.edit().putString("tags", tags.toString()).apply();
    }

    /** Asks for the notification permission; the stand-in has nothing to ask. */
    public static void promptForPushNotifications() {
    }

    public static void getTags(OSGetTagsHandler handler) {
        handler.tagsAvailable(prefs == null ? null : tags());
    }

    private static JSONObject tags() {
        try {
            return new JSONObject(prefs.getString("tags", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
