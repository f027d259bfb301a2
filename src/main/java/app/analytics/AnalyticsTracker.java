/*
 * Analytics contract (initialise with a Context, then report events as key/value maps) plus a
 * process-wide holder whose getOrCreate lazily makes one DefaultAnalyticsTracker.
 */
package app.analytics;

import android.content.Context;

import java.util.Map;

public interface AnalyticsTracker {
    Singleton singleton = Singleton.instance;

    public static final class Singleton {
        static final Singleton instance = new Singleton();
        private static DefaultAnalyticsTracker cached;

        private Singleton() {
        }

        /**
         * Builds the tracker on the first call and returns the cached static instance on every
         * later call.
         */
        public final DefaultAnalyticsTracker getOrCreate() {
            DefaultAnalyticsTracker current = cached;
            if (current == null) {
                current = new DefaultAnalyticsTracker();
                cached = current;
            }
            return current;
        }
    }

    void init(Context ctx);

    void trackEvent(Map<String, ? extends Object> params);
}
