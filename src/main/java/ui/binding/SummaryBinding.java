/*
 * Binds summary, a layout rooted at a CoordinatorLayout, to fourteen typed fields. bind resolves
 * fourteen ids in a fixed order. Three of them are include roots that become nested bindings:
 * header as ItemActionBinding, appBar as IncludedHeaderBinding and planHeader as ButtonRowBinding;
 * the rest are stored as found. header and appBar are wrapped as soon as they are found, while
 * planHeader is wrapped only inside the final constructor call. The first absent id is turned into
 * a NullPointerException carrying its resource name.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.widgets.AmillaSummaryView;

public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * An ItemActionBinding for the R.id.header include; it is the first view bind searches.
   */
  @NonNull
  public final ItemActionBinding header;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final IncludedHeaderBinding appBar;

  /**
   * The view found under R.id.summaryView, typed to the app's own widget class.
   */
  @NonNull
  public final AmillaSummaryView summaryView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout planItemContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from R.id.summaryFooterText, not from an id named footerText.
   */
  @NonNull
  public final AppCompatTextView footerText;

  /**
   * A ButtonRowBinding for the R.id.planHeader include, created in the constructor argument list
   * rather than next to its lookup.
   */
  @NonNull
  public final ButtonRowBinding planHeader;

  /**
   * Private, so each instance comes from bind after all fourteen lookups have succeeded.
   */
  private SummaryBinding(@NonNull CoordinatorLayout rootView, @NonNull ItemActionBinding header,
      @NonNull AppCompatButton actionButton, @NonNull FrameLayout frame,
      @NonNull AppCompatImageView imageView, @NonNull NestedScrollView scrollView,
      @NonNull IncludedHeaderBinding appBar, @NonNull AmillaSummaryView summaryView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout planItemContainer,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView footerText,
      @NonNull ButtonRowBinding planHeader) {
    this.rootView = rootView;
    this.header = header;
    this.actionButton = actionButton;
    this.frame = frame;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.appBar = appBar;
    this.summaryView = summaryView;
    this.container = container;
    this.planItemContainer = planItemContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.planHeader = planHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout parameters, and attachToParent
    // true with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before any other lookup, so anything thrown here preempts the checks for all thirteen
      // remaining ids.
      ItemActionBinding binding_header = ItemActionBinding.bind(header);

      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Wrapped immediately, so a throw from it stops the scan before summaryView and later ids.
      IncludedHeaderBinding binding_appBar = IncludedHeaderBinding.bind(appBar);

      id = R.id.summaryView;
      AmillaSummaryView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.planItemContainer;
      LinearLayout planItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (planItemContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.summaryFooterText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.planHeader;
      View planHeader = ViewBindings.findChildViewById(rootView, id);
      if (planHeader == null) {
        break missingId;
      }

      // Java evaluates arguments left to right, so the CoordinatorLayout cast runs before
      // ButtonRowBinding.bind(planHeader); a root of another type throws ClassCastException and
      // planHeader is never bound.
      return new SummaryBinding((CoordinatorLayout) rootView, binding_header, actionButton, frame,
          imageView, scrollView, binding_appBar, summaryView, container, planItemContainer, titleText,
          subtitleText, toolbar, footerText, ButtonRowBinding.bind(planHeader));
    }
    // Example: if every view through titleText is found but subtitleText is missing, id is
    // R.id.subtitleText, toolbar, summaryFooterText and planHeader are never searched, and the
    // message names subtitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
