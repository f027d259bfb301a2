/*
 * Shows notifications with a title, a body, a relative time and an unread marker, and opens a
 * notification's link when it has one. Binding hands each item to the holder's bind, which sets
 * every view and resets the row's click listener. openLink starts a view intent for the link and
 * then reports a page visit to MoEngage.
 */
package app.ui.adapters;

import auth.jwt.NotificationItem;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.util.ArrayList;
import java.util.Calendar;

import mv.com.dhiraagu.dhiraagu.R;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private ArrayList<NotificationItem> notifications;

    public NotificationAdapter(ArrayList<NotificationItem> notifications) {
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_notif_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        // An exception while binding one item is sent to Crashlytics instead of stopping the list.
        // That row is left filled only as far as bind got.
        try {
            holder.bind(notifications.get(position));
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView titleText, messageText, timeText;
        View unreadDot;

        NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text);
            messageText = itemView.findViewById(R.id.subtext);
            timeText = itemView.findViewById(R.id.datetext);
            unreadDot = itemView.findViewById(R.id.distanceContainer);
        }

        void bind(NotificationItem notification) {
            unreadDot.setVisibility(View.GONE);
            // An empty or null title falls back to a fixed name; the body is shown as given.
            titleText.setText(TextUtils.isEmpty(notification.message.getTitle()) ? "Example Telecom" : notification.message.getTitle());
            messageText.setText(notification.message.getBody());
            unreadDot.setVisibility(notification.read ? View.GONE : View.VISIBLE);

            // The time is relative to now with minute resolution, so an item from five minutes ago
            // reads like "5 minutes ago".
            String timeString = DateUtils.getRelativeTimeSpanString(notification.time, Calendar.getInstance().getTimeInMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
            timeText.setText(timeString);
            String link = notification.message.getLink();
            // Recycled holders keep their old listener, so the null branch is needed. Without it,
            // a row with no link would open the previous item's link.
            if (!TextUtils.isEmpty(link))
                itemView.setOnClickListener((view) -> openLink(link, view));
            else
                itemView.setOnClickListener(null);
        }

        private void openLink(String link, View view) {
            // The event is tracked only after startActivity returns. Any exception, such as no app
            // being able to open the URI, is dropped and nothing is tracked.
            try {
                Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                view.getContext().startActivity(open);
                Properties properties = new Properties();
                properties.addAttribute("PageName", "Notifications");
                properties.addAttribute("NotificationURL", link);
                MoEAnalyticsHelper.INSTANCE.trackEvent(itemView.getContext(), "PAGE_VISIT", properties);
            } catch (Exception e) {
            }
        }
    }
}
