/*
 * Binds a row layout whose root is a LinearLayout. bind looks up the action button, the Lottie
 * animation, the icon, the subtitle and the title by ID, and each failure ends in a
 * NullPointerException naming the missing ID. The content field is not looked up: it is the root
 * view itself, so content and getRoot() return the same object. No inflate helper exists, so
 * callers bind an already inflated view.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull LottieAnimationView animation, @NonNull LinearLayout content,
      @NonNull ImageView icon, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.animation = animation;
    this.content = content;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // Taken from the root rather than by ID, so it can never be reported missing. A root of
      // another type throws ClassCastException here, before the icon, subtitle and title are
      // checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.buttonRowIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.buttonRowSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.buttonRowTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both casts see the same object, so this one cannot fail once the earlier cast for content
      // has passed.
      return new ButtonRowBinding((LinearLayout) rootView, actionButton, animation, content, icon,
          subtitleText, titleText);
    }
    // For example, if only buttonRowSubtitleText is absent, id holds that ID here and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
