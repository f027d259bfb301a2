/*
 * Gives typed access to a button, an image and a label inside the promo_card layout, whose root is
 * a CardView. inflate creates the tree and calls bind. bind looks the three children up in order
 * and either returns the binding or throws with the missing id's name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class PromoCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Filled from the view with id R.id.promo_action_button; the constructor parameter is named
   * actionButton.
   */
  @NonNull
  public final AppCompatButton buttonChangePlan;

  /**
   * Filled from the view with id R.id.promo_icon_image; the constructor parameter is named
   * iconImage.
   */
  @NonNull
  public final ImageView imagePlanImage;

  @NonNull
  public final AppCompatTextView labelText;

  private PromoCardBinding(@NonNull CardView rootView, @NonNull AppCompatButton actionButton,
      @NonNull ImageView iconImage, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.buttonChangePlan = actionButton;
    this.imagePlanImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true, addView is called on it, so
    // it must be non-null.
    View root = inflater.inflate(R.layout.promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.promo_action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.promo_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast throws ClassCastException if
      // the top view is not a CardView.
      return new PromoCardBinding((CardView) rootView, actionButton, iconImage, labelText);
    }
    // id holds the failing id, for example R.id.label_text when only the label is missing. It is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
