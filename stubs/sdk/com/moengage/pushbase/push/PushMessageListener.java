// Stand-in for the MoEngage SDK (not served): the app's hook into the pushes MoEngage receives.
package com.moengage.pushbase.push;

import android.content.Context;
import android.os.Bundle;

public class PushMessageListener {
    /** Called with the payload of every MoEngage push the SDK is handed. */
    public void onNotificationReceived(Context context, Bundle payload) {
    }
}
