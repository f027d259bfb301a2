/*
 * Wraps the list2 layout root in a typed holder. Its bind method resolves four ids in order,
 * turning the appBar and buttonRow include roots into IncludedHeaderBinding and ButtonRowBinding
 * before it looks up the recycler and toolbar. A missing id throws NullPointerException with that
 * id's resource name. The root is cast to CoordinatorLayout only once all four have been found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

/**
 * Holds references to the views of R.layout.list2: an included app bar, a RecyclerView and a
 * Toolbar under a CoordinatorLayout root.
 */
public final class ListBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final IncludedHeaderBinding appBar;

  /**
   * Besides the views listed above, the layout carries this buttonRow include, held as a
   * ButtonRowBinding.
   */
  @NonNull
  public final ButtonRowBinding buttonRow;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, and only after every required view was found.
   */
  private ListBinding2(@NonNull CoordinatorLayout rootView, @NonNull IncludedHeaderBinding appBar,
      @NonNull ButtonRowBinding buttonRow, @NonNull RecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonRow = buttonRow;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false; the parent only lends layout parameters, and attachToParent
    // true with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs before buttonRow is searched, so anything it throws stops the scan
      // ahead of the remaining ids.
      IncludedHeaderBinding binding_appBar = IncludedHeaderBinding.bind(appBar);

      id = R.id.buttonRow;
      View buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }
      // Bound as soon as it is found, before the recycler and toolbar lookups.
      ButtonRowBinding binding_buttonRow = ButtonRowBinding.bind(buttonRow);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing view is always reported before a wrong root
      // type.
      return new ListBinding2((CoordinatorLayout) rootView, binding_appBar, binding_buttonRow, recycler, toolbar);
    }
    // Example: if appBar and buttonRow are found but recycler is missing, id is R.id.recycler at
    // the break, toolbar is never searched, and the message names recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
