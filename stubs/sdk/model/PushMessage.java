// Stand-in for the chat SDK that push/fcm calls (not served): one received chat message.
package model;

public class PushMessage {
    private final String from, message;

    public PushMessage(String from, String message) {
        this.from = from;
        this.message = message;
    }

    public String getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }
}
