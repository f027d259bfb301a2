/*
 * Binds a summary row with a ConstraintLayout root. bind looks up a LinearLayout container, an
 * icon, a title text and a value text by ID. If one is absent, it throws a NullPointerException
 * with the first missing ID's resource name; otherwise it casts the root and returns the binding.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class IconRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Bound to R.id.row.
   */
  @NonNull
  public final LinearLayout summaryItemContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * summaryItemContainer is passed before icon, the reverse of the field declaration order; only
   * bind calls this constructor.
   */
  private IconRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout summaryItemContainer,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.summaryItemContainer = summaryItemContainer;
    this.icon = icon;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // For example, if iconRowIcon is absent, id is left at R.id.iconRowIcon when the block is
    // exited, and the title and value lookups are never attempted.
    missingId: {
      id = R.id.row;
      LinearLayout summaryItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryItemContainer == null) {
        break missingId;
      }

      id = R.id.iconRowIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconRowTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconRowValueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // children were found.
      return new IconRowBinding((ConstraintLayout) rootView, summaryItemContainer, icon, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
