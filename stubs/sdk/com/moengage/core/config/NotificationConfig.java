// Stand-in for the MoEngage SDK (not served): the icons of the notifications it shows.
package com.moengage.core.config;

public class NotificationConfig {
    public final int smallIcon, largeIcon;

    public NotificationConfig(int smallIcon, int largeIcon) {
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
    }
}
