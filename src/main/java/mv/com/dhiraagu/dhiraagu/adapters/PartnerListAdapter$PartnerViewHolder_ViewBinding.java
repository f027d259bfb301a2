/*
 * Copies the partner row's name, address and distance text views into a PartnerViewHolder's
 * fields, keyed by layout id. Unbinding releases nothing.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;

/**
 * Runs once per holder from ButterKnife.bind, before the holder is first bound to data.
 */
public class PartnerListAdapter$PartnerViewHolder_ViewBinding implements Unbinder {
   public PartnerListAdapter$PartnerViewHolder_ViewBinding(PartnerListAdapter.PartnerViewHolder target, View source) {
      target.textView = Utils.e(source, R.id.text, "field 'textView'", TextView.class);
      target.textAddress = Utils.e(source, R.id.subtext, "field 'textAddress'", TextView.class);
      target.textDistance = Utils.e(source, R.id.distance, "field 'textDistance'", TextView.class);
   }

   @Override
   public void unbind() {
      // Nothing to release.
   }
}
