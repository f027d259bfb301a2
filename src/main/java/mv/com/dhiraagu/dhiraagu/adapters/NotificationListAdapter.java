/*
 * Shows a fixed list of notification items in a RecyclerView, one card per item. Each card shows a
 * title, body, relative time and an unread marker. If the message carries a URL, the card opens it
 * when tapped. The list passed to the constructor is kept as is and read on every bind and count,
 * so changes to it show only after the caller notifies the adapter.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;

import mv.com.dhiraagu.app.R;
import auth.jwt.NotificationItem;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationViewHolder> {

    /**
     * Held by reference, not copied. The caller owns it and must notify the adapter after changing
     * it.
     */
    private ArrayList<NotificationItem> notifications;

    public NotificationListAdapter(ArrayList<NotificationItem> notifications) {
        this.notifications = notifications;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // Every view is refreshed on each bind, because RecyclerView reuses holders for different
        // positions.
        holder.bind(notifications.get(position));
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_notif_listitem, parent, false));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView
        TextView textView;
        @BindView
        TextView textAddress;
        @BindView
        TextView textDate;
        @BindView
        View distanceContainer;

        NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(NotificationItem item) {
            distanceContainer.setVisibility(View.GONE);
            // TextUtils.isEmpty treats null and "" alike, so a missing title shows the fixed label
            // instead.
            textView.setText(TextUtils.isEmpty(item.message.getTitle()) ? "Example Telecom" : item.message.getTitle());
            textAddress.setText(item.message.getBody());

            // Unread items show the container and read ones hide it. This overrides the GONE set
            // at the start of bind.
            distanceContainer.setVisibility(item.read ? View.GONE : View.VISIBLE);

            Calendar now = Calendar.getInstance();
            // Relative to now with minute granularity. For example, an item time 90 seconds in the
            // past reads as about one minute ago.
            CharSequence dateText =  DateUtils.getRelativeTimeSpanString(item.time, now.getTimeInMillis(), DateUtils.MINUTE_IN_MILLIS);
            textDate.setText(dateText.toString());

            String url = item.message.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // The listener captures this item's url, so each recycled holder gets the link of
                // the item it currently shows.
                itemView.setOnClickListener(view -> {
                    try {
                        // Any failure to start the viewer, for example when no app handles the
                        // link, is swallowed so the tap does nothing.
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // No app can open the link.
                    }
                });
            } else {
                // Clears a listener left over from an earlier item bound to this recycled holder.
                // Without it, a card with no link would open another card's URL.
                itemView.setOnClickListener(null);
            }
        }
    }
}
