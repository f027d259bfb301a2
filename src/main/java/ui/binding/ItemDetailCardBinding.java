/*
 * Binds a detail card with a CardView root to one image, one frame and seven text views. bind
 * fetches the nine descendants by ID in the same order the constructor takes them. At the first
 * absent ID it stops with a NullPointerException that names it; otherwise it casts the root to
 * CardView and returns the binding. There is no inflate helper, so the view must already exist.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class ItemDetailCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  /**
   * Bound to R.id.itemFrame.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * Bound to R.id.itemFooterText. The subtitle, title and value fields likewise use IDs prefixed
   * with item, while image, noteText, statusText and unitText use their own names.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  private ItemDetailCardBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull FrameLayout frame, @NonNull TextView footerText, @NonNull TextView noteText,
      @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView unitText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.image = image;
    this.frame = frame;
    this.footerText = footerText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.unitText = unitText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // For example, a card missing both statusText and unitText fails with statusText in the
    // message, since statusText is checked first and the break ends the search.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.itemFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.itemSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.itemTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.itemValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only with all nine children found; a non-CardView root throws ClassCastException
      // here.
      return new ItemDetailCardBinding((CardView) rootView, image, frame, footerText, noteText,
          statusText, subtitleText, titleText, unitText, valueText);
    }
    // The int id is resolved to its resource name so the error text shows a readable
    // "package:id/name" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
