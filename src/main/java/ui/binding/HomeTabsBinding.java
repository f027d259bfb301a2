/*
 * Binds the home tabs layout, whose root is a ConstraintLayout, to fourteen typed child fields.
 * inflate builds the home_tabs layout, attaches it to parent when asked, and passes the root to
 * bind. bind looks up every child by ID and stops at the first one absent, throwing a
 * NullPointerException with its resource name. Otherwise it casts the root and constructs the
 * binding. Three children are IconTabProgress views: their fields are named by tab, while their
 * IDs are numbered.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents.IconTabProgress;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout rightColumn;

  /**
   * Bound to R.id.homeTabsFrame.
   */
  @NonNull
  public final FrameLayout containerLoadMore;

  /**
   * Bound to R.id.firstProgress.
   */
  @NonNull
  public final IconTabProgress tabData;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Bound to R.id.secondProgress.
   */
  @NonNull
  public final IconTabProgress tabVoice;

  @NonNull
  public final ConstraintLayout progressContainer;

  /**
   * Bound to R.id.thirdProgress.
   */
  @NonNull
  public final IconTabProgress tabSMS;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final LinearLayout containerData;

  @NonNull
  public final LinearLayout containerVoice;

  @NonNull
  public final LinearLayout containerSMS;

  /**
   * Parameters frame, firstProgress, secondProgress and thirdProgress land in containerLoadMore,
   * tabData, tabVoice and tabSMS. The parameter order follows neither the field order nor the
   * lookup order, so arguments must be matched by position.
   */
  private HomeTabsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull LinearLayout header, @NonNull LinearLayout leftColumn,
      @NonNull LinearLayout rightColumn, @NonNull FrameLayout frame,
      @NonNull IconTabProgress firstProgress, @NonNull AppCompatTextView footerText,
      @NonNull IconTabProgress secondProgress, @NonNull ConstraintLayout progressContainer,
      @NonNull IconTabProgress thirdProgress, @NonNull MaterialTextView titleText,
      @NonNull LinearLayout containerData, @NonNull LinearLayout containerVoice,
      @NonNull LinearLayout containerSMS) {
    this.rootView = rootView;
    this.button = button;
    this.header = header;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.containerLoadMore = frame;
    this.tabData = firstProgress;
    this.footerText = footerText;
    this.tabVoice = secondProgress;
    this.progressContainer = progressContainer;
    this.tabSMS = thirdProgress;
    this.titleText = titleText;
    this.containerData = containerData;
    this.containerVoice = containerVoice;
    this.containerSMS = containerSMS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent contribute layout params without attaching.
    // The manual addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Checks stop at the first break, so only one ID is ever reported. If both header and
    // containerSMS are missing, the message names header, since it is checked earlier.
    missingId: {
      id = R.id.homeTabsButton;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.homeTabsFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.homeTabsTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leftColumn;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.rightColumn;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.firstProgress;
      IconTabProgress firstProgress = ViewBindings.findChildViewById(rootView, id);
      if (firstProgress == null) {
        break missingId;
      }

      id = R.id.secondProgress;
      IconTabProgress secondProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondProgress == null) {
        break missingId;
      }

      id = R.id.thirdProgress;
      IconTabProgress thirdProgress = ViewBindings.findChildViewById(rootView, id);
      if (thirdProgress == null) {
        break missingId;
      }

      id = R.id.homeTabsFooterText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.containerData;
      LinearLayout containerData = ViewBindings.findChildViewById(rootView, id);
      if (containerData == null) {
        break missingId;
      }

      id = R.id.containerVoice;
      LinearLayout containerVoice = ViewBindings.findChildViewById(rootView, id);
      if (containerVoice == null) {
        break missingId;
      }

      id = R.id.containerSMS;
      LinearLayout containerSMS = ViewBindings.findChildViewById(rootView, id);
      if (containerSMS == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups, so a wrong root type is reported as
      // ClassCastException, not as a missing view.
      return new HomeTabsBinding((ConstraintLayout) rootView, button, header, leftColumn,
          rightColumn, frame, firstProgress, footerText, secondProgress, progressContainer,
          thirdProgress, titleText, containerData, containerVoice, containerSMS);
    }
    // getResourceName turns the int id into its "package:id/name" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
