/*
 * Binds R.layout.activity_faq, a CoordinatorLayout root holding a LinearLayout, an included layout
 * wrapped as SearchFieldBinding, a RecyclerView and a Toolbar. Both inflate methods end in bind,
 * which checks the four IDs in order and throws a NullPointerException naming the first one that
 * is absent. Only when all four are present does the private constructor store them in final
 * fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class ListToolbarBinding implements ViewBinding {
     private ListToolbarBinding(CoordinatorLayout root, LinearLayout headerLayout,
                               SearchFieldBinding includeList, RecyclerView recyclerView,
                               Toolbar toolbar) {
      this.root = root;
      this.headerLayout=headerLayout;
      this.includeList=includeList;
      this.recyclerView=recyclerView;
      this.toolbar=toolbar;
   }

   public static ListToolbarBinding bind(View view) {
      int i;
      String s;
      i = R.id.bottomGridsContainer;
      // headerLayout holds the view with ID R.id.bottomGridsContainer, not an ID named after the
      // field.
      final LinearLayout headerLayout = ViewBindings.findChildViewById(view, R.id.bottomGridsContainer);
      if (headerLayout != null) {
         i = R.id.includeList;
         // The included root is typed as View because it is only passed to
         // SearchFieldBinding.bind.
         final View includeListView = ViewBindings.findChildViewById(view, R.id.includeList);
         if (includeListView != null) {
            // The included layout is wrapped before recyclerView and toolbar are looked up. A
            // failure inside SearchFieldBinding.bind therefore ends this method before those two
            // IDs are checked.
            final SearchFieldBinding includeList = SearchFieldBinding.bind(includeListView);
            i = R.id.recyclerView;
             final RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
               i = R.id.toolbar;
                final Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
               if (toolbar != null)
                  return new ListToolbarBinding((CoordinatorLayout)view, headerLayout, includeList, recyclerView, toolbar);
            }
         }
      }
      // Example: if only R.id.toolbar is missing, i was last set to R.id.toolbar, so the message
      // names that ID.
      s = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(s));
  }

  public static ListToolbarBinding inflate(LayoutInflater layoutInflater) {
      return inflate(layoutInflater, null, false);
  }

  public static ListToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean shouldAttachToParentImmediately) {
    // The layout is inflated without attaching, so the layout root rather than viewGroup comes
    // back. Attachment is then done by hand when the flag is true, which requires a non-null
    // viewGroup and happens before bind runs.
    View inflate = layoutInflater.inflate(R.layout.activity_faq, viewGroup, false);
    if(shouldAttachToParentImmediately) viewGroup.addView(inflate);
      return bind(inflate);
  }
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return this.root;
  }

    private final CoordinatorLayout root;
    public final LinearLayout headerLayout;
    public final SearchFieldBinding includeList;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
}
