/*
 * Binds a text screen rooted at a CoordinatorLayout whose descendants include a toolbar, a
 * NestedScrollView, a LinearLayout container and three MaterialTextView fields for title, subtitle
 * and body. inflate creates the layout and passes it to bind, which looks up each view by id and
 * throws a NullPointerException naming the first id that is absent. Fields are final, so an
 * instance keeps the views exactly as found at bind time.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import mv.com.dhiraagu.dhiraagu.R;

public final class TextContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * MaterialTextView fields need views of that class under their ids; a plain TextView there fails
   * the cast in bind.
   */
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView bodyText;

  @NonNull
  public final Toolbar toolbar;

  private TextContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView titleText, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout container, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView bodyText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.container = container;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflating with attachToRoot false keeps
   * the returned view as the layout root.
   */
  @NonNull
  public static TextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is title, scroll view, container, subtitle, body, toolbar, and that order
      // decides which id is reported when several are absent.
      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      MaterialTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new TextContentBinding((CoordinatorLayout) rootView, titleText, scrollView, container,
          subtitleText, bodyText, toolbar);
    }
    // Example: with subtitleText and toolbar both absent, only subtitleText is named, since the
    // break happens at the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
