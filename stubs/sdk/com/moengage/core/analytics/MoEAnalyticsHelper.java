// Stand-in for MoEngage's analytics helper (the MoEngage SDK is not served by any registry):
// keeps the events it is given, in order.
package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.Properties;

import java.util.ArrayList;
import java.util.List;

public final class MoEAnalyticsHelper {
    public static final MoEAnalyticsHelper INSTANCE = new MoEAnalyticsHelper();

    public final List<String> events = new ArrayList<>();

    private MoEAnalyticsHelper() {}

    public void trackEvent(Context context, String eventName, Properties properties) {
        events.add(eventName + " " + properties.attributes);
    }
}
