// Stand-in for the MoEngage SDK (not served): whether it registers for an FCM token itself.
package com.moengage.core.config;

public class FcmConfig {
    public final boolean isRegistrationEnabled;

    public FcmConfig(boolean isRegistrationEnabled) {
        this.isRegistrationEnabled = isRegistrationEnabled;
    }
}
