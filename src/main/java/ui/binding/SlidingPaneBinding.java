/*
 * Binds sliding_pane, a layout rooted at a CoordinatorLayout, to six typed fields. bind finds, in
 * this order, a SlidingPaneLayout, a search include wrapped as SearchFieldBinding, a RecyclerView,
 * two TextViews and a Toolbar. The constructor parameters keep the lookup-side names navContent
 * and recycler, while the fields are called searchBar and list, and the two text fields come from
 * the firstText and secondText ids. The first missing id is reported in a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class SlidingPaneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SlidingPaneLayout slidingPane;

  /**
   * Built from the R.id.paneContent include and passed in through the constructor's navContent
   * parameter.
   */
  @NonNull
  public final SearchFieldBinding searchBar;

  /**
   * The RecyclerView found under R.id.recycler.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Filled from R.id.firstText; subtitleText below comes from R.id.secondText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and positional: the third and fourth arguments land in searchBar and list, so swapping
   * argument order in bind would put views in the wrong fields without a compile error only where
   * types match.
   */
  private SlidingPaneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SlidingPaneLayout slidingPane, @NonNull SearchFieldBinding navContent,
      @NonNull RecyclerView recycler, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.slidingPane = slidingPane;
    this.searchBar = navContent;
    this.list = recycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingPaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingPaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attachToParent true needs a non-null parent, or addView below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.sliding_pane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingPaneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.slidingPane;
      SlidingPaneLayout slidingPane = ViewBindings.findChildViewById(rootView, id);
      if (slidingPane == null) {
        break missingId;
      }

      id = R.id.paneContent;
      View navContent = ViewBindings.findChildViewById(rootView, id);
      if (navContent == null) {
        break missingId;
      }
      // Bound right after its lookup, so anything it throws stops the scan before recycler, the
      // texts and the toolbar are searched.
      SearchFieldBinding binding_navContent = SearchFieldBinding.bind(navContent);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Cast only after all six lookups succeed, so a missing view is reported ahead of a wrong
      // root type.
      return new SlidingPaneBinding((CoordinatorLayout) rootView, slidingPane, binding_navContent,
          recycler, titleText, subtitleText, toolbar);
    }
    // Example: with slidingPane, paneContent and recycler present but firstText absent, id holds
    // R.id.firstText and the message names firstText, although the field is titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
