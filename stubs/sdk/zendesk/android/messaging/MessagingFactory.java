// Stand-in for the Zendesk messaging SDK (not served): what builds the messaging UI.
package zendesk.android.messaging;

public interface MessagingFactory {
}
