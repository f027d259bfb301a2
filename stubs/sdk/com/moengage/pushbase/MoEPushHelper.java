// Stand-in for the MoEngage SDK (not served): tells MoEngage pushes apart and hands them to the
// app's registered listener.
package com.moengage.pushbase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.push.PushMessageListener;

import java.util.Map;

public class MoEPushHelper {
    private static final MoEPushHelper INSTANCE = new MoEPushHelper();
    private PushMessageListener listener = new PushMessageListener();

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public void setUpNotificationChannels(Context context) {
    }

    /** Asks for the notification permission; the stand-in has nothing to ask. */
    public void requestPushPermission(Context context) {
    }

    public void registerMessageListener(PushMessageListener listener) {
        this.listener = listener;
    }

    /** MoEngage marks its pushes with push_from=moengage. */
    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return "moengage".equals(payload.get("push_from"));
    }

    public void handlePushPayload(Context context, Map<String, String> payload) {
        if (!isFromMoEngagePlatform(payload)) return;
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> e : payload.entrySet()) extras.putString(e.getKey(), e.getValue());
        listener.onNotificationReceived(context, extras);
    }
}
