// Stand-in for the Zendesk messaging SDK (not served): the user signed in with a JWT.
package zendesk.android;

public class ZendeskUser {
    public final String externalId;

    ZendeskUser(String externalId) {
        this.externalId = externalId;
    }
}
