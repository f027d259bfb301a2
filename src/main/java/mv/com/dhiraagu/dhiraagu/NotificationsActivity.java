/*
 * Shows the notification list cached with Paper under notifications_cache and reports whether any
 * of it is unread. hasUnreadNotifications scans the cache for an item whose read flag is false.
 * onStop marks every cached item as read and writes the list back, so leaving this screen clears
 * the unread state that MainActivity checks for its toolbar icon. An empty or unreadable cache
 * shows an error view instead of the list.
 */
package mv.com.dhiraagu.dhiraagu;

import app.ui.adapters.NotificationAdapter;

import ui.binding.ButtonRowBinding;
import ui.binding.ListBinding2;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import auth.jwt.NotificationItem;

public class NotificationsActivity extends BaseLoaderActivity {

    NotificationAdapter notificationsAdapter;
    private ListBinding2 binding;

    /**
     * Paper.init must run before Paper.book(); a cache that fails to read is deleted, so later
     * reads get the empty default and this returns false.
     */
    public static boolean hasUnreadNotifications(Context context) {
        Paper.init(context);
        try {
            List<NotificationItem> notificationsCache =
                    Paper.book().read("notifications_cache", new ArrayList<NotificationItem>());
            for (NotificationItem item : notificationsCache) {

                if (!item.read)
                    return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Paper.book().delete("notifications_cache");
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ListBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ButtonRowBinding subBinding = binding.buttonRow;

        bindViews(
                subBinding.content,
                subBinding.subtitleText,
                subBinding.titleText,
                subBinding.icon,
                subBinding.animation,
                binding.recycler,
                subBinding.actionButton);

        Paper.init(this);
        ArrayList<NotificationItem> notificationsCache;
        try {
            notificationsCache =
                    Paper.book().read("notifications_cache",
                            new ArrayList<NotificationItem>());
        } catch (Exception e) {
            e.printStackTrace();
            // A failed read falls back to an empty list, which takes the error branch below.
            notificationsCache = new ArrayList<>();
        }


        // Only a non-empty cache builds the adapter and list; otherwise the error view is shown
        // with the notifications-none icon.
        if (notificationsCache.size() > 0) {
            hideLoader();
            notificationsAdapter = new NotificationAdapter(notificationsCache);
            binding.recycler.setLayoutManager
                    (new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.recycler.setAdapter(notificationsAdapter);
            binding.recycler.setNestedScrollingEnabled(false);
        } else {
            showError("",
                    getString(R.string.not_logged_in_msg),
                    ContextCompat.getDrawable(this, R.drawable.ic_notifications_none),
                    null);
        }

        Properties properties = new Properties();
        properties.addAttribute("PageName", "Notifications");
        // Logs one page visit each time the screen is created.
        MoEAnalyticsHelper.INSTANCE.trackEvent(this, "PAGE_VISIT", properties);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle back button's click listener
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mark every cached notification as read
        try {
            Paper.init(this);
            List<NotificationItem> notificationsCache =
                    Paper.book().read("notifications_cache", new ArrayList<NotificationItem>());
            // Items are flipped in the list read here, and the list is then written back to the
            // cache.
            for (NotificationItem item : notificationsCache) {

                item.read = true;
            }
            // Written back only when there are items, so an empty cache is left as it is.
            if (notificationsCache.size() > 0)
                Paper.book().write("notifications_cache", notificationsCache);
        } catch (Exception ignored) {
        }
    }

}
