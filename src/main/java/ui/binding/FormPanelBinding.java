/*
 * Binds a form panel layout with a LinearLayout root, exposing three buttons, six ConstraintLayout
 * panels, an edit field, three icons and three texts. bind resolves sixteen descendants by ID one
 * after another. On the first absent one, it throws a NullPointerException carrying that view's
 * resource name. Only when all are found does it cast the root and build the binding. Several
 * fields have names unlike their IDs, so read the ID a field is bound to from bind, not from the
 * field name.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class FormPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.primaryButton.
   */
  @NonNull
  public final AppCompatButton seraPurchaseAddon;

  /**
   * Bound to R.id.secondaryButton.
   */
  @NonNull
  public final AppCompatButton seraInvite;

  /**
   * Bound to R.id.tertiaryButton.
   */
  @NonNull
  public final AppCompatButton btnAddBuddy;

  @NonNull
  public final ConstraintLayout panelFive;

  @NonNull
  public final ConstraintLayout panelFour;

  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelSix;

  /**
   * Bound to R.id.panelThree, the only panel whose field name does not follow its ID.
   */
  @NonNull
  public final ConstraintLayout removeAddHolder;

  @NonNull
  public final ConstraintLayout panelTwo;

  /**
   * Bound to R.id.input.
   */
  @NonNull
  public final AppCompatEditText editBuddyAmount;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconTwo;

  /**
   * Bound to R.id.formFooterText.
   */
  @NonNull
  public final AppCompatTextView buddyResponse;

  /**
   * Bound to R.id.labelText.
   */
  @NonNull
  public final AppCompatTextView points;

  /**
   * Bound to R.id.formTitleText; unlike the other two texts, it is a MaterialTextView.
   */
  @NonNull
  public final MaterialTextView titleText;

  /**
   * The parameter order differs from the lookup order in bind: buddyResponse, points and titleText
   * come last here, but titleText is found before buddyResponse. Arguments are matched by
   * position, so any reordering must be made in both places.
   */
  private FormPanelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton seraPurchaseAddon,
      @NonNull AppCompatButton seraInvite, @NonNull AppCompatButton btnAddBuddy,
      @NonNull ConstraintLayout panelFive, @NonNull ConstraintLayout panelFour,
      @NonNull ConstraintLayout panelOne, @NonNull ConstraintLayout panelSix,
      @NonNull ConstraintLayout removeAddHolder, @NonNull ConstraintLayout panelTwo,
      @NonNull AppCompatEditText editBuddyAmount, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatTextView buddyResponse, @NonNull AppCompatTextView points,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.seraPurchaseAddon = seraPurchaseAddon;
    this.seraInvite = seraInvite;
    this.btnAddBuddy = btnAddBuddy;
    this.panelFive = panelFive;
    this.panelFour = panelFour;
    this.panelOne = panelOne;
    this.panelSix = panelSix;
    this.removeAddHolder = removeAddHolder;
    this.panelTwo = panelTwo;
    this.editBuddyAmount = editBuddyAmount;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.buddyResponse = buddyResponse;
    this.points = points;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break skips the constructor call, and id still holds the ID tried last, which is the one
    // reported. With fifteen views found and formFooterText absent, the message names
    // formFooterText.
    missingId: {
      id = R.id.primaryButton;
      AppCompatButton seraPurchaseAddon = ViewBindings.findChildViewById(rootView, id);
      if (seraPurchaseAddon == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      AppCompatButton seraInvite = ViewBindings.findChildViewById(rootView, id);
      if (seraInvite == null) {
        break missingId;
      }

      id = R.id.tertiaryButton;
      AppCompatButton btnAddBuddy = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBuddy == null) {
        break missingId;
      }

      id = R.id.panelFive;
      ConstraintLayout panelFive = ViewBindings.findChildViewById(rootView, id);
      if (panelFive == null) {
        break missingId;
      }

      id = R.id.panelFour;
      ConstraintLayout panelFour = ViewBindings.findChildViewById(rootView, id);
      if (panelFour == null) {
        break missingId;
      }

      id = R.id.panelOne;
      ConstraintLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.panelSix;
      ConstraintLayout panelSix = ViewBindings.findChildViewById(rootView, id);
      if (panelSix == null) {
        break missingId;
      }

      // Stored as removeAddHolder.
      id = R.id.panelThree;
      ConstraintLayout removeAddHolder = ViewBindings.findChildViewById(rootView, id);
      if (removeAddHolder == null) {
        break missingId;
      }

      id = R.id.panelTwo;
      ConstraintLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText editBuddyAmount = ViewBindings.findChildViewById(rootView, id);
      if (editBuddyAmount == null) {
        break missingId;
      }

      id = R.id.iconOne;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconThree;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.formTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.formFooterText;
      AppCompatTextView buddyResponse = ViewBindings.findChildViewById(rootView, id);
      if (buddyResponse == null) {
        break missingId;
      }

      // The root is cast only here, so a non-LinearLayout root with all sixteen children throws
      // ClassCastException instead of the missing-view error.
      return new FormPanelBinding((LinearLayout) rootView, seraPurchaseAddon, seraInvite,
          btnAddBuddy, panelFive, panelFour, panelOne, panelSix, removeAddHolder, panelTwo, editBuddyAmount,
          iconOne, iconThree, iconTwo, buddyResponse, points, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
