// Stand-in for the OneSignal push SDK (not served): what a notification tap hands the app.
package com.onesignal;

public class OSNotificationOpenedResult {
}
