/*
 * Binds R.layout.activity_gift_purchase to typed fields, including two nested bindings built from
 * included layouts. bind checks fifteen IDs in a fixed order, and each lookup runs only after the
 * previous one succeeded. It wraps the view at R.id.card_bundle in an ItemDetailCardBinding, and
 * the view at R.id.loader in a ButtonRowBinding, as soon as each is found. The first absent ID
 * ends the chain with a NullPointerException that names it. If none is absent, the private
 * constructor stores everything in final fields, and both inflate methods delegate to bind after
 * inflating.
 */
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

import mv.com.dhiraagu.dhiraagu.R;

public final class TabPagerBinding implements ViewBinding {
   /**
    * Parameters follow the lookup order in bind, with root first. includeSearch and includeHeader
    * are binding objects, not views.
    */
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

   public static TabPagerBinding bind(View view) {
      // i is reassigned just before each lookup, so after a null it still holds the failing ID. s
      // is only used to build the message.
      int i;
      String s;
      i = R.id.addonConfirmLayout;
      // The field names do not echo the IDs. tabsLayout, leftLayout and rightLayout hold
      // R.id.addonConfirmLayout, R.id.addonDetailLayout and R.id.addonSelectLayout, in that order.
      // labelText is R.id.balanceText, actionButton is R.id.button_confirm, bodyLayout is
      // R.id.confirmTable, scrollContent is R.id.layoutContainer, and badgeText is R.id.tvTerms.
      final LinearLayout tabsLayout = ViewBindings.findChildViewById(view, R.id.addonConfirmLayout);
      if (tabsLayout != null) {
         i = R.id.addonDetailLayout;
          final LinearLayout leftLayout = ViewBindings.findChildViewById(view, R.id.addonDetailLayout);
         if (leftLayout != null) {
            i = R.id.addonSelectLayout;
             final LinearLayout rightLayout = ViewBindings.findChildViewById(view, R.id.addonSelectLayout);
            if (rightLayout != null) {
               i = R.id.balanceText;
                final AppCompatTextView labelText = ViewBindings.findChildViewById(view, R.id.balanceText);
               if (labelText != null) {
                  i = R.id.button_confirm;
                   final MaterialButton actionButton = ViewBindings.findChildViewById(view, R.id.button_confirm);
                  if (actionButton != null) {
                     i = R.id.card_bundle;
                      // This is typed as View because only ItemDetailCardBinding.bind uses it, and
                      // the result is stored as includeSearch.
                      final View includeSearchView = ViewBindings.findChildViewById(view, R.id.card_bundle);
                     if (includeSearchView != null) {
                         // The nested bind runs mid-chain. A failure inside it stops this method
                         // before R.id.confirmTable and every later ID are checked.
                         final ItemDetailCardBinding includeSearch = ItemDetailCardBinding.bind(includeSearchView);
                        i = R.id.confirmTable;
                         final LinearLayout bodyLayout = ViewBindings.findChildViewById(view, R.id.confirmTable);
                        if (bodyLayout != null) {
                           i = R.id.cv_payment_mode1;
                            // cardFirst and cardSecond hold R.id.cv_payment_mode1 and
                            // R.id.cv_payment_mode2, and both are required.
                            final CardView cardFirst = ViewBindings.findChildViewById(view, R.id.cv_payment_mode1);
                           if (cardFirst != null) {
                              i = R.id.cv_payment_mode2;
                               final CardView cardSecond = ViewBindings.findChildViewById(view, R.id.cv_payment_mode2);
                              if (cardSecond != null) {
                                 i = R.id.layoutContainer;
                                  final NestedScrollView scrollContent = ViewBindings.findChildViewById(view, R.id.layoutContainer);
                                 if (scrollContent != null) {
                                    i = R.id.loader;
                                     final View includeHeaderView = ViewBindings.findChildViewById(view, R.id.loader);
                                    if (includeHeaderView != null) {
                                       // The view at R.id.loader is wrapped as a ButtonRowBinding,
                                       // the same type CollapsingDetailBinding builds for that ID,
                                       // and is stored as includeHeader.
                                       final ButtonRowBinding includeHeader = ButtonRowBinding.bind(includeHeaderView);
                                       i = R.id.tabLayout;
                                       // tabLayout and viewPager are both required, but bind only
                                       // finds them and does not connect one to the other.
                                       final TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
                                       if (tabLayout != null) {
                                          i = R.id.toolbar;
                                          final Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                          if (toolbar != null) {
                                             i = R.id.tvTerms;
                                              final AppCompatTextView badgeText = ViewBindings.findChildViewById(view, R.id.tvTerms);
                                             if (badgeText != null) {
                                                i = R.id.viewPager;
                                                 final ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
                                                // This is the fifteenth and last lookup. Returning
                                                // here requires the view passed to bind to be a
                                                // CoordinatorLayout itself.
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
      // Example: if R.id.cv_payment_mode2 is missing, the eight earlier lookups and the
      // ItemDetailCardBinding wrap have already succeeded. i then equals R.id.cv_payment_mode2,
      // and the message names that ID.
      s = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(s));
  }

  /**
   * With no parent, the root's layout params are not built for any container.
   */
  public static TabPagerBinding inflate(LayoutInflater layoutInflater) { return inflate(layoutInflater, null, false); }

  public static TabPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
    // The layout is inflated unattached so this call returns the layout root, which bind needs,
    // rather than viewGroup.
    View inflate = layoutInflater.inflate(R.layout.activity_gift_purchase, viewGroup, false);
    // A true b requires a non-null viewGroup. The view is added before bind runs, so it stays in
    // viewGroup if bind throws.
    if(b) viewGroup.addView(inflate);
     return bind(inflate);
  }

    /**
     * Returns the CoordinatorLayout root that bind received.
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
