/*
 * Connects the banner, logo, logo container, title and subtitle of one partner card to an
 * EliteOffersAdapter.EliteOfferViewholder and releases them on unbind. The banner field is looked
 * up under the addonImage id and the logo under addonLogo, so the card layout must provide those
 * ids. unbind clears every field and the stored holder, and returns at once if the holder is
 * already unbound.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;

public class EliteOffersAdapter$EliteOfferViewholder_ViewBinding implements Unbinder {
   private EliteOffersAdapter.EliteOfferViewholder target;

   public EliteOffersAdapter$EliteOfferViewholder_ViewBinding(EliteOffersAdapter.EliteOfferViewholder holder, View source) {
      this.target = holder;
      holder.itemBanner = Utils.e(source, R.id.addonImage, "field 'itemBanner'", ImageView.class);
      holder.itemLogo = Utils.e(source, R.id.addonLogo, "field 'itemLogo'", ImageView.class);
      // The logo container stays a plain View because the adapter only changes its visibility.
      holder.logoContainer = Utils.findRequiredView(source, R.id.addonLogoContainer, "field 'logoContainer'");
      holder.titleText = Utils.e(source, R.id.title, "field 'titleText'", TextView.class);
      holder.subtitleText = Utils.e(source, R.id.subtitle, "field 'subtitleText'", TextView.class);
   }

   @Override
   public void unbind() {
      EliteOffersAdapter.EliteOfferViewholder holder = this.target;
      if (holder == null) {
         return;
      }
      this.target = null;
      holder.itemBanner = null;
      holder.itemLogo = null;
      holder.logoContainer = null;
      holder.titleText = null;
      holder.subtitleText = null;
   }
}
