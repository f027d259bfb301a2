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

        public final DefaultAnalyticsTracker getOrCreate() {
            DefaultAnalyticsTracker current = cached;
            return current == null ? new DefaultAnalyticsTracker() : current;
        }
    }

    void init(Context ctx);

    void trackEvent(Map<String, ? extends Object> params);
}
