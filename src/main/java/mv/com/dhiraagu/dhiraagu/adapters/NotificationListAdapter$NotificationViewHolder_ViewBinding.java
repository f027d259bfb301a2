/*
 * Copies the notification row's text and container views into the matching fields of a
 * NotificationViewHolder, keyed by layout id, when the holder is bound. Unbinding releases
 * nothing, so the fields keep their views.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;

/**
 * The constructor assigns all four fields at once. The container lookup uses ButterKnife's
 * required-view helper, which throws if the id is missing from the row.
 */
public class NotificationListAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
   public NotificationListAdapter$NotificationViewHolder_ViewBinding(NotificationListAdapter.NotificationViewHolder target, View source) {
      target.textView = Utils.e(source, R.id.text, "field 'textView'", TextView.class);
      target.textAddress = Utils.e(source, R.id.subtext, "field 'textAddress'", TextView.class);
      target.textDate = Utils.e(source, R.id.datetext, "field 'textDate'", TextView.class);
      target.distanceContainer = Utils.findRequiredView(source, R.id.distanceContainer, "field 'distanceContainer'");
   }

   @Override
   public void unbind() {
      // Nothing to release.
   }
}
