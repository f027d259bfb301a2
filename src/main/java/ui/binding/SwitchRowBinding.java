package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

/**
 * Typed references to a row with an icon, two texts and a switch, rooted at a ConstraintLayout.
 */
public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final AppCompatTextView titleText;

  private SwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView subtitleText, @NonNull SwitchCompat toggle,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.toggle = toggle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first absent child; a root of another type fails at the
   * cast.
   */
  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The title is checked first, so it is reported ahead of the other children when several are
    // missing.
    missingId: {
      id = R.id.switchRowTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container is the root itself, so it needs no lookup and cannot be reported missing; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.switchRowIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.switchRowSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The subtitle and the title share a type; keep them in constructor order, since a swap
      // still compiles.
      return new SwitchRowBinding((ConstraintLayout) rootView, container, icon, subtitleText,
          toggle, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
