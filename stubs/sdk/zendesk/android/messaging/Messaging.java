// Stand-in for the Zendesk messaging SDK (not served): the messaging entry point of an initialized
// Zendesk. It keeps the conversation fields it is given; showing messaging opens no screen.
package zendesk.android.messaging;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Messaging {
    public final Map<String, Object> conversationFields = new HashMap<>();

    public void setConversationFields(Map<String, ?> fields) {
        conversationFields.putAll(fields);
    }

    public void showMessaging(Context context) {
        Log.d("Zendesk", "show messaging with " + conversationFields);
    }
}
