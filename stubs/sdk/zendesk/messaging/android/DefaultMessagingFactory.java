// Stand-in for the Zendesk messaging SDK (not served): the default messaging UI.
package zendesk.messaging.android;

import zendesk.android.messaging.MessagingFactory;

public class DefaultMessagingFactory implements MessagingFactory {
}
