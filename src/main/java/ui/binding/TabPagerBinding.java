package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for a tabbed screen under a CoordinatorLayout root. Two included layouts are exposed as
 * their own binding objects rather than as views.
 */
public final class TabPagerBinding implements ViewBinding {
   private TabPagerBinding(CoordinatorLayout root, LinearLayout tabsLayout, LinearLayout leftLayout,
                       LinearLayout rightLayout, AppCompatTextView labelText, MaterialButton actionButton,
                       ItemDetailCardBinding includeSearch, LinearLayout bodyLayout, CardView cardFirst,
                       CardView cardSecond, NestedScrollView scrollContent, ButtonRowBinding includeHeader,
                       TabLayout tabLayout, Toolbar toolbar, AppCompatTextView badgeText, ViewPager viewPager) {
      this.root=root;
      this.tabsLayout=tabsLayout;
      this.leftLayout=leftLayout;
      this.rightLayout=rightLayout;
      this.labelText=labelText;
      this.actionButton=actionButton;
      this.includeSearch=includeSearch;
      this.bodyLayout=bodyLayout;
      this.cardFirst=cardFirst;
      this.cardSecond=cardSecond;
      this.scrollContent=scrollContent;
      this.includeHeader=includeHeader;
      this.tabLayout=tabLayout;
      this.toolbar=toolbar;
      this.badgeText=badgeText;
      this.viewPager=viewPager;
   }

   /**
    * Fifteen lookups run in a fixed order, each preceded by setting i. The first null ends the
    * chain, and only that ID appears in the exception.
    */
   public static TabPagerBinding bind(View view) {
      int i;
      String s;
      i = 2131296352;
      final LinearLayout tabsLayout = ViewBindings.findChildViewById(view, 2131296352);
      if (tabsLayout != null) {
         i = 2131296355;
          final LinearLayout leftLayout = ViewBindings.findChildViewById(view, 2131296355);
         if (leftLayout != null) {
            i = 2131296361;
             final LinearLayout rightLayout = ViewBindings.findChildViewById(view, 2131296361);
            if (rightLayout != null) {
               i = 2131296451;
                final AppCompatTextView labelText = ViewBindings.findChildViewById(view, 2131296451);
               if (labelText != null) {
                  i = 2131296478;
                   final MaterialButton actionButton = ViewBindings.findChildViewById(view, 2131296478);
                  if (actionButton != null) {
                     i = 2131296514;
                      // Both includes are found as plain Views and bound by their own classes. An
                      // incomplete include throws from its bind call and names its own missing ID
                      // rather than one from this layout.
                      final View includeSearchView = ViewBindings.findChildViewById(view, 2131296514);
                     if (includeSearchView != null) {
                         final ItemDetailCardBinding includeSearch = ItemDetailCardBinding.bind(includeSearchView);
                        i = 2131296556;
                         final LinearLayout bodyLayout = ViewBindings.findChildViewById(view, 2131296556);
                        if (bodyLayout != null) {
                           i = 2131296604;
                            final CardView cardFirst = ViewBindings.findChildViewById(view, 2131296604);
                           if (cardFirst != null) {
                              i = 2131296605;
                               final CardView cardSecond = ViewBindings.findChildViewById(view, 2131296605);
                              if (cardSecond != null) {
                                 i = 2131296823;
                                  final NestedScrollView scrollContent = ViewBindings.findChildViewById(view, 2131296823);
                                 if (scrollContent != null) {
                                    i = 2131296834;
                                     // This ID is also bound with ButtonRowBinding in
                                     // CollapsingDetailBinding, so a change to ButtonRowBinding's
                                     // required views affects both layouts.
                                     final View includeHeaderView = ViewBindings.findChildViewById(view, 2131296834);
                                    if (includeHeaderView != null) {
                                       final ButtonRowBinding includeHeader = ButtonRowBinding.bind(includeHeaderView);
                                       i = 2131297132;
                                       final TabLayout tabLayout = ViewBindings.findChildViewById(view, 2131297132);
                                       if (tabLayout != null) {
                                          i = 2131297248;
                                          final Toolbar toolbar = ViewBindings.findChildViewById(view, 2131297248);
                                          if (toolbar != null) {
                                             i = 2131297253;
                                              final AppCompatTextView badgeText = ViewBindings.findChildViewById(view, 2131297253);
                                             if (badgeText != null) {
                                                i = 2131297300;
                                                 final ViewPager viewPager = ViewBindings.findChildViewById(view, 2131297300);
                                                // The CoordinatorLayout cast is reached only once
                                                // every child is present.
                                                if (viewPager != null)
                                                   return new TabPagerBinding((CoordinatorLayout)view, tabsLayout, leftLayout, rightLayout, labelText, actionButton, includeSearch, bodyLayout, cardFirst, cardSecond, scrollContent, includeHeader, tabLayout, toolbar, badgeText, viewPager);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      s = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(s));
  }

  public static TabPagerBinding inflate(LayoutInflater layoutInflater) { return inflate(layoutInflater, null, false); }

  /**
   * Inflates without attaching, then calls addView when b is true, which requires a non-null
   * viewGroup.
   */
  public static TabPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
    View inflate = layoutInflater.inflate(2131492898, viewGroup, false);
    if(b) viewGroup.addView(inflate);
     return bind(inflate);
  }

    /**
     * Returns the same view that bind received, typed as its root class.
     */
    @Override  public CoordinatorLayout getRoot() { return root; }

    private final CoordinatorLayout root;
     public final LinearLayout tabsLayout;
     public final LinearLayout leftLayout;
     public final LinearLayout rightLayout;
     public final AppCompatTextView labelText;
     public final MaterialButton actionButton;
     public final ItemDetailCardBinding includeSearch;
     public final LinearLayout bodyLayout;
     public final CardView cardFirst, cardSecond;
     public final NestedScrollView scrollContent;
     public final ButtonRowBinding includeHeader;
     public final TabLayout tabLayout;
     public final Toolbar toolbar;
     public final AppCompatTextView badgeText;
     public final ViewPager viewPager;
}
