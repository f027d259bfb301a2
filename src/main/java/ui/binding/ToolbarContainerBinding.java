/*
 * Binds R.layout.activity_faq_detail: a CoordinatorLayout root holding a LinearLayout with ID
 * R.id.containerData, stored as contentLayout, and a Toolbar. bind checks both IDs and throws a
 * NullPointerException naming the first one missing. Both inflate methods delegate to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class ToolbarContainerBinding implements ViewBinding {
  private ToolbarContainerBinding(CoordinatorLayout root, LinearLayout contentLayout, Toolbar toolbar) {
    this.root=root;
    this.contentLayout=contentLayout;
    this. toolbar=toolbar;
  }

  @NonNull
  public static ToolbarContainerBinding bind(@NonNull View view) {
    // i starts at R.id.containerData, so a failed first lookup is reported under that ID. It moves
    // to R.id.toolbar only after the first lookup succeeds.
    int i = R.id.containerData;
    final LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.containerData);
    if (contentLayout != null) {
       i = R.id.toolbar;
        final Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
       // Returning requires both views to be found and the view passed to bind to be a
       // CoordinatorLayout itself.
       if (toolbar != null)
          return new ToolbarContainerBinding((CoordinatorLayout)view, contentLayout, toolbar);
    }
    String s = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(s));
  }

  @NonNull
  public static ToolbarContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ToolbarContainerBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean shouldAttachToParentImmediately) {
    // The view is inflated unattached so the layout root is returned. A true flag then requires a
    // non-null viewGroup, and the view is added before bind runs.
    final View inflate = layoutInflater.inflate(R.layout.activity_faq_detail, viewGroup, false);
    if(shouldAttachToParentImmediately) viewGroup.addView(inflate);
      return bind(inflate);
  }

  @Override @NonNull
  public CoordinatorLayout getRoot() { return root; }

    private final CoordinatorLayout root;
    public final LinearLayout contentLayout;
    public final Toolbar toolbar;
}
