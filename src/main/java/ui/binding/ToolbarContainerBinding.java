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

/**
 * Binding with just a content LinearLayout and a toolbar under a CoordinatorLayout root.
 */
public final class ToolbarContainerBinding implements ViewBinding {
  private ToolbarContainerBinding(CoordinatorLayout root, LinearLayout contentLayout, Toolbar toolbar) {
    this.root=root;
    this.contentLayout=contentLayout;
    this. toolbar=toolbar;
  }

  @NonNull
  public static ToolbarContainerBinding bind(@NonNull View view) {
    // i starts at the first ID so that a missing content layout is the one reported. It is
    // reassigned before the toolbar lookup.
    int i = 2131296564;
    final LinearLayout contentLayout = ViewBindings.findChildViewById(view, 2131296564);
    if (contentLayout != null) {
       i = 2131297248;
        final Toolbar toolbar = ViewBindings.findChildViewById(view, 2131297248);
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
    final View inflate = layoutInflater.inflate(2131492897, viewGroup, false);
    if(shouldAttachToParentImmediately) viewGroup.addView(inflate);
      return bind(inflate);
  }

  @Override @NonNull
  public CoordinatorLayout getRoot() { return root; }

    private final CoordinatorLayout root;
    public final LinearLayout contentLayout;
    public final Toolbar toolbar;
}
