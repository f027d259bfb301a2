package auth.jwt;

/**
 * One received push as the notifications screen lists it, kept in Paper under
 * "notifications_cache" (newest first).
 */
public class NotificationItem {
    public Message message;
    public boolean read;
    public long time;

    public NotificationItem() {
    }

    public NotificationItem(String title, String body, String link) {
        message = new Message();
        message.title = title;
        message.body = body;
        message.link = link;
        time = System.currentTimeMillis();
    }

    public static class Message {
        String title, body, link;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getLink() {
            return link;
        }
    }
}
