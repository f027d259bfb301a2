// Stand-in for the MoEngage SDK (not served): only the members the app calls. It keeps the
// configuration it is given and does no network work.
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.FcmConfig;
import com.moengage.core.config.NotificationConfig;

public class MoEngage {
    private static MoEngage defaultInstance;
    final String appId;
    final NotificationConfig notificationConfig;

    private MoEngage(Builder builder) {
        appId = builder.appId;
        notificationConfig = builder.notificationConfig;
    }

    public static void initialiseDefaultInstance(MoEngage moEngage) {
        defaultInstance = moEngage;
    }

    public static class Builder {
        private final String appId;
        private NotificationConfig notificationConfig;

        public Builder(Application application, String appId, DataCenter dataCenter) {
            this.appId = appId;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            notificationConfig = config;
            return this;
        }

        public Builder configureFcm(FcmConfig config) {
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
