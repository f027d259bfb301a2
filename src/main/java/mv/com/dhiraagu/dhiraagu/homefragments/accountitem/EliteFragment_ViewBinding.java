/*
 * Links EliteFragment's bound fields to its layout views by id, after the parent binding, and
 * routes taps on the card to onCardClick through DebouncingOnClickListener. Every lookup is
 * required, so a missing id or wrong view type throws, naming the field.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.accountitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.homefragments.ContentLoaderFragment_ViewBinding;

public class EliteFragment_ViewBinding extends ContentLoaderFragment_ViewBinding {
  public EliteFragment_ViewBinding(EliteFragment target, View source) {
    super(target, source);

    View view;
    target.imageEliteLogo = Utils.findRequiredViewAsType(source, R.id.eliteLogo, "field 'imageEliteLogo'", ImageView.class);
    target.imageEliteBanner = Utils.findRequiredViewAsType(source, R.id.eliteBanner, "field 'imageEliteBanner'", ImageView.class);
    target.imageEliteBackground = Utils.findRequiredViewAsType(source, R.id.eliteBackground, "field 'imageEliteBackground'", ImageView.class);
    // The card is found as a View, cast to CardView for the field, and given the click listener on
    // that same instance.
    view = Utils.findRequiredView(source, R.id.card_account, "field 'cardView' and method 'onCardClick'");
    target.cardView = Utils.castView(view, R.id.card_account, "field 'cardView'", CardView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick();
      }
    });
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", ConstraintLayout.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textCardNumber = Utils.findRequiredViewAsType(source, R.id.textCardNummber, "field 'textCardNumber'", TextView.class);
    target.textValidity = Utils.findRequiredViewAsType(source, R.id.textValidity, "field 'textValidity'", TextView.class);
  }
}
