package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds direct references to the views of one inflated layout whose root is a CoordinatorLayout.
 * The constructor is private and bind is the only caller, so every field is non-null once an
 * instance exists.
 */
public final class CollapsingDetailBinding implements ViewBinding {
   private CollapsingDetailBinding(CoordinatorLayout root, AppBarLayout appBar, ImageView imageView,
                                   CollapsingToolbarLayout collapsingToolbar, ConstraintLayout contentLayout,
                                   ImageView imageStart, ImageView imageEnd, LinearLayout bottomBar,
                                   Guideline guideline, ButtonRowBinding contentPanel,
                                   ConstraintLayout panelLayout, ImageView imageBanner, RecyclerView list,
                                   AppCompatTextView labelOne, AppCompatTextView labelTwo,
                                   AppCompatTextView labelThree, TextView statusText, Toolbar toolbar,
                                   ConstraintLayout footerLayout) {
      this.root = root;
      this.appBar=appBar;
      this.imageView=imageView;
      this.collapsingToolbar=collapsingToolbar;
      this.contentLayout=contentLayout;
      this.imageStart=imageStart;
      this.imageEnd=imageEnd;
      this.bottomBar=bottomBar;
      this.guideline=guideline;
      this.contentPanel=contentPanel;
      this.panelLayout=panelLayout;
      this.imageBanner=imageBanner;
      this.list=list;
      this.labelOne=labelOne;
      this.labelTwo=labelTwo;
      this.labelThree=labelThree;
      this.statusText=statusText;
      this.toolbar=toolbar;
      this.footerLayout=footerLayout;
   }

   /**
    * Looks up each required child by ID in a fixed order and stops at the first one missing. i is
    * assigned before every lookup so that it always holds the ID being searched for, and the
    * exception names that resource. Only the first missing view is reported, even if later ones
    * are also absent. findChildViewById searches below the given view, not the view itself, so
    * every ID must belong to a descendant.
    */
   public static CollapsingDetailBinding bind(View view) {
      int i;
      String s;
      i = 2131296405;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, 2131296405);
      if (appBar != null) {
         i = 2131296548;
         ImageView imageView = ViewBindings.findChildViewById(view, 2131296548);
         if (imageView != null) {
            i = 2131296553;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, 2131296553);
            if (collapsingToolbar != null) {
               i = 2131296576;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, 2131296576);
               if (contentLayout != null) {
                  i = 2131296662;
                  ImageView imageStart = ViewBindings.findChildViewById(view, 2131296662);
                  if (imageStart != null) {
                     i = 2131296663;
                     ImageView imageEnd = ViewBindings.findChildViewById(view, 2131296663);
                     if (imageEnd != null) {
                        i = 2131296664;
                        LinearLayout bottomBar = ViewBindings.findChildViewById(view, 2131296664);
                        if (bottomBar != null) {
                           i = 2131296721;
                           Guideline guideline = ViewBindings.findChildViewById(view, 2131296721);
                           if (guideline != null) {
                              i = 2131296834;
                              // The included row is found as a plain View and handed to
                              // ButtonRowBinding.bind, which checks its own children. If that
                              // include is incomplete, the exception comes from there and names
                              // its ID before any later lookup here runs.
                              View contentPanelView = ViewBindings.findChildViewById(view, 2131296834);
                              if (contentPanelView != null) {
                                 ButtonRowBinding contentPanel = ButtonRowBinding.bind(contentPanelView);
                                 i = 2131296999;
                                 ConstraintLayout panelLayout = ViewBindings.findChildViewById(view, 2131296999);
                                 if (panelLayout != null) {
                                    i = 2131297000;
                                    ImageView imageBanner = ViewBindings.findChildViewById(view, 2131297000);
                                    if (imageBanner != null) {
                                       i = 2131297015;
                                       RecyclerView list = ViewBindings.findChildViewById(view, 2131297015);
                                       if (list != null) {
                                          i = 2131297173;
                                          AppCompatTextView labelOne = ViewBindings.findChildViewById(view, 2131297173);
                                          if (labelOne != null) {
                                             i = 2131297193;
                                             AppCompatTextView labelTwo = ViewBindings.findChildViewById(view, 2131297193);
                                             if (labelTwo != null) {
                                                i = 2131297215;
                                                AppCompatTextView labelThree = ViewBindings.findChildViewById(view, 2131297215);
                                                if (labelThree != null) {
                                                   i = 2131297242;
                                                   TextView statusText = ViewBindings.findChildViewById(view, 2131297242);
                                                   if (statusText != null) {
                                                      i = 2131297248;
                                                      Toolbar toolbar = ViewBindings.findChildViewById(view, 2131297248);
                                                      if (toolbar != null) {
                                                         i = 2131297274;
                                                         ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, 2131297274);
                                                         // The root cast runs only after all eighteen
                                                         // children were found. A root of another type fails
                                                         // with ClassCastException, not with the missing-view
                                                         // error.
                                                         if (footerLayout != null) return new CollapsingDetailBinding((CoordinatorLayout)view, appBar, imageView, collapsingToolbar, contentLayout, imageStart, imageEnd, bottomBar, guideline, contentPanel, panelLayout, imageBanner, list, labelOne, labelTwo, labelThree, statusText, toolbar, footerLayout);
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
            }
         }
      }
      // Reached only when some lookup returned null, and i still holds that lookup's ID.
      s = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(s));
  }

  /**
   * Passing no parent means layout attributes on the layout's root tag have no container to
   * resolve against.
   */
  public static CollapsingDetailBinding inflate(LayoutInflater layoutInflater) { return inflate(layoutInflater, null, false); }

  /**
   * Inflates with attachToRoot false and attaches with addView only when b is true, so viewGroup
   * still supplies layout parameters in both cases. b true with a null viewGroup throws
   * NullPointerException from addView.
   */
  public static CollapsingDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
    View inflate = layoutInflater.inflate(2131492894, viewGroup, false);
    if(b) viewGroup.addView(inflate);
     return bind(inflate);
  }

  @NonNull @Override  public CoordinatorLayout getRoot() { return root; }

    private final CoordinatorLayout root;
     public final AppBarLayout appBar;
     public final ImageView imageView;
     public final CollapsingToolbarLayout collapsingToolbar;
     public final ConstraintLayout contentLayout;
     public final ImageView imageStart, imageEnd;
     public final LinearLayout bottomBar;
     public final Guideline guideline;
     public final ButtonRowBinding contentPanel;
     public final ConstraintLayout panelLayout;
     public final ImageView imageBanner;
     public final RecyclerView list;
     public final AppCompatTextView labelOne, labelTwo, labelThree;
     public final TextView statusText;
     public final Toolbar toolbar;
     public final ConstraintLayout footerLayout;
}
