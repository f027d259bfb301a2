// Stand-in for the Zendesk messaging SDK (not served): who handles a received push.
package zendesk.messaging.android.push;

public enum PushResponsibility {
    MESSAGING_SHOULD_DISPLAY, MESSAGING_SHOULD_NOT_DISPLAY, NOT_FROM_MESSAGING
}
