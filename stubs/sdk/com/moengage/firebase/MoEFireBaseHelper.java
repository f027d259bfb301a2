// Stand-in for the MoEngage SDK (not served): receives the FCM token and MoEngage push payloads.
package com.moengage.firebase;

import android.content.Context;

import com.moengage.pushbase.MoEPushHelper;

import java.util.Map;

public class MoEFireBaseHelper {
    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();
    private String pushToken;

    public static MoEFireBaseHelper getInstance() {
        return INSTANCE;
    }

    public void passPushToken(Context context, String token) {
        pushToken = token;
    }

    public void passPushPayload(Context context, Map<String, String> payload) {
        MoEPushHelper.getInstance().handlePushPayload(context, payload);
    }
}
