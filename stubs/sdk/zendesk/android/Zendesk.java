// Stand-in for the Zendesk messaging SDK (not served): only the members the app calls.
// initialize succeeds at once; login and logout keep the signed-in user.
package zendesk.android;

import android.content.Context;

import kotlin.Unit;
import zendesk.android.messaging.Messaging;
import zendesk.android.messaging.MessagingFactory;

public class Zendesk {
    private static Zendesk instance;
    private ZendeskUser user;
    private final Messaging messaging = new Messaging();

    private Zendesk() {
    }

    public static void initialize(Context context, String channelKey, SuccessCallback<Zendesk> success,
                                  FailureCallback<Throwable> failure, MessagingFactory messagingFactory) {
        instance = new Zendesk();
        success.onSuccess(instance);
    }

    /** The instance initialize made; throws before it ran, as the SDK does. */
    public static Zendesk getInstance() {
        if (instance == null) throw new IllegalStateException("Zendesk is not initialized");
        return instance;
    }

    public Messaging getMessaging() {
        return messaging;
    }

    public void loginUser(String jwt, SuccessCallback<ZendeskUser> success, FailureCallback<Throwable> failure) {
        user = new ZendeskUser(jwt);
        success.onSuccess(user);
    }

    public void logoutUser(SuccessCallback<Unit> success, FailureCallback<Throwable> failure) {
        user = null;
        success.onSuccess(Unit.INSTANCE);
    }
}
