/*
 * Gives typed access to the views of the card_action layout so callers need no lookups of their
 * own. inflate builds the tree from R.layout.card_action, attaches it if asked, and passes the
 * root to bind. bind resolves each required child by id in a fixed order. It then either returns a
 * fully populated binding or throws, naming the first id it could not find. All fields are final
 * and set once in the private constructor, so no binding object exists with any of its views
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mv.com.dhiraagu.dhiraagu.R;

/**
 * Binding for card_action: eight fields under a ConstraintLayout root.
 */
public final class CardActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonActivate;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * No id lookup fills this: bind stores the root ConstraintLayout itself here, so
   * containerActivate and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout containerActivate;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final MaterialButton buttonReload;

  /**
   * Only bind calls this, after every lookup has succeeded. Parameter and field names differ in
   * places: actionButton is stored in buttonActivate, and contentLayout in containerActivate.
   */
  private CardActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout listLayout,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView footerText, @NonNull MaterialButton buttonReload) {
    this.rootView = rootView;
    this.buttonActivate = actionButton;
    this.titleText = titleText;
    this.containerActivate = contentLayout;
    this.listLayout = listLayout;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.buttonReload = buttonReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view; the explicit addView below attaches it only on request. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.card_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.card_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a ConstraintLayout. It
      // runs after the first two lookups, so a missing button or title is reported before a wrong
      // root type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.card_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.card_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.card_reload_button;
      MaterialButton buttonReload = ViewBindings.findChildViewById(rootView, id);
      if (buttonReload == null) {
        break missingId;
      }

      return new CardActionBinding((ConstraintLayout) rootView, actionButton, titleText,
          contentLayout, listLayout, iconImage, subtitleText, footerText, buttonReload);
    }
    // Reached only through a break, when id still holds the id of the lookup that failed. For
    // example, a missing title leaves R.id.card_title_text in id, and getResourceName expands it
    // to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
