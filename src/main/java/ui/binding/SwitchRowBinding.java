/*
 * Binds a row with a toggle switch; its ConstraintLayout root is exposed both as rootView and as
 * cardNetprotectContainer. bind looks up the title, icon, subtitle and switch by ID, and the first
 * one absent ends in a NullPointerException with its resource name. The root cast sits between the
 * title lookup and the remaining lookups.
 */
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

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardNetprotectContainer;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Bound to R.id.switchRowSubtitleText.
   */
  @NonNull
  public final AppCompatTextView bodyMain;

  /**
   * Bound to R.id.toggle.
   */
  @NonNull
  public final SwitchCompat netProtectToggle;

  /**
   * Bound to R.id.switchRowTitleText, which bind checks first of all.
   */
  @NonNull
  public final AppCompatTextView titleMain;

  /**
   * Arguments arrive in a different order from the lookups, with titleMain last even though it is
   * found first, so they are matched by position.
   */
  private SwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardNetprotectContainer, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView bodyMain, @NonNull SwitchCompat netProtectToggle,
      @NonNull AppCompatTextView titleMain) {
    this.rootView = rootView;
    this.cardNetprotectContainer = cardNetprotectContainer;
    this.icon = icon;
    this.bodyMain = bodyMain;
    this.netProtectToggle = netProtectToggle;
    this.titleMain = titleMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Because this check precedes the root cast, a root missing switchRowTitleText reports that
      // ID even when the root is not a ConstraintLayout.
      id = R.id.switchRowTitleText;
      AppCompatTextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      // cardNetprotectContainer is the root itself, so it needs no lookup and cannot be reported missing; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout cardNetprotectContainer = (ConstraintLayout) rootView;

      id = R.id.switchRowIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.switchRowSubtitleText;
      AppCompatTextView bodyMain = ViewBindings.findChildViewById(rootView, id);
      if (bodyMain == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat netProtectToggle = ViewBindings.findChildViewById(rootView, id);
      if (netProtectToggle == null) {
        break missingId;
      }

      // This second cast cannot fail, since the same object has already passed the cast above.
      return new SwitchRowBinding((ConstraintLayout) rootView, cardNetprotectContainer, icon, bodyMain,
          netProtectToggle, titleMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
