/*
 * Binds the views of R.layout.confirm to typed fields. Both inflate overloads end in bind, which
 * looks up each required descendant by id in a fixed order and builds the holder only once all
 * eight are found. Two of them, appBar and errorView, are include roots that are wrapped in their
 * own binding types instead of being stored as plain views. The first missing id stops the scan
 * with a NullPointerException naming it, and the root must be a CoordinatorLayout for the final
 * cast to succeed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.widgets.CircularProgressButton;

public final class ConfirmBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from R.id.confirmButton, so the field name and the id differ.
   */
  @NonNull
  public final CircularProgressButton submitButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IncludedHeaderBinding appBar;

  /**
   * Holds a ButtonRowBinding built from the R.id.confirmErrorView include, not a bare View.
   */
  @NonNull
  public final ButtonRowBinding errorView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Toolbar toolbar;

  private ConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressButton submitButton, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText, @NonNull IncludedHeaderBinding appBar,
      @NonNull ButtonRowBinding errorView, @NonNull LinearLayout bodyLayout,
      @NonNull TextView footerText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.appBar = appBar;
    this.errorView = errorView;
    this.bodyLayout = bodyLayout;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  /**
   * Narrowing the return type from View lets callers use CoordinatorLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters to the
    // root; attaching happens below, which means attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.confirmButton;
      CircularProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.confirmScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.confirmTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      IncludedHeaderBinding binding_appBar = IncludedHeaderBinding.bind(appBar);

      id = R.id.confirmErrorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ButtonRowBinding binding_errorView = ButtonRowBinding.bind(errorView);

      id = R.id.confirmBodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.confirmFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a missing child is reported before
      // a root of the wrong type could raise ClassCastException.
      return new ConfirmBinding((CoordinatorLayout) rootView, submitButton, scrollView, titleText,
          binding_appBar, binding_errorView, bodyLayout, footerText, toolbar);
    }
    // Example: if confirmButton and confirmScrollView are found but confirmTitleText is not, id
    // still holds R.id.confirmTitleText, and getResourceName turns it into a string of the form
    // package:id/confirmTitleText for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
