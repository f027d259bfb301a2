/*
 * Wires the views of one addon offer card into an AddonOfferAdapter.AddonViewHolder and later
 * releases them. The constructor finds each view in the inflated card by its layout id and stores
 * it in the matching holder field. unbind clears those fields and its own reference, so the holder
 * no longer keeps the card views. unbind has work to do only after construction, and a second call
 * returns at once because the target is already null.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;

public class AddonOfferAdapter$AddonViewHolder_ViewBinding implements Unbinder {
   private AddonOfferAdapter.AddonViewHolder target;

   public AddonOfferAdapter$AddonViewHolder_ViewBinding(AddonOfferAdapter.AddonViewHolder holder, View source) {
      this.target = holder;
      holder.textTitle = Utils.e(source, R.id.textTitle, "field 'textTitle'", TextView.class);
      holder.textAllowanceUnit = Utils.e(source, R.id.textAllowanceUnit, "field 'textAllowanceUnit'", TextView.class);
      holder.textAllowanceLarge = Utils.e(source, R.id.textAllowanceLarge, "field 'textAllowanceLarge'", TextView.class);
      holder.textDetail1 = Utils.e(source, R.id.textDetail1, "field 'textDetail1'", TextView.class);
      holder.textDetail2 = Utils.e(source, R.id.textDetail2, "field 'textDetail2'", TextView.class);
      holder.textDetail3 = Utils.e(source, R.id.textDetail3, "field 'textDetail3'", TextView.class);
      holder.textWarning = Utils.e(source, R.id.textWarning, "field 'textWarning'", TextView.class);
      holder.addonImage = Utils.e(source, R.id.addonImage, "field 'addonImage'", ImageView.class);
      // The fallback is kept as a plain View, found with findRequiredView, because the adapter
      // only changes its visibility and background.
      holder.addonImageFallback = Utils.findRequiredView(source, R.id.addonImageFallbackContainer, "field 'addonImageFallback'");
   }

   @Override
   public void unbind() {
      AddonOfferAdapter.AddonViewHolder target = this.target;
      if (target == null) {
         return;
      }
      // Clearing the target first makes any later unbind a no-op.
      this.target = null;
      target.textTitle = null;
      target.textAllowanceUnit = null;
      target.textAllowanceLarge = null;
      target.textDetail1 = null;
      target.textDetail2 = null;
      target.textDetail3 = null;
      target.textWarning = null;
      target.addonImage = null;
      target.addonImageFallback = null;
   }
}
