/*
 * Binds the views of R.layout.activity_elites to typed fields, including one nested binding for an
 * included layout. inflate inflates that layout and passes its root to bind, and bind can also be
 * called directly on a root inflated elsewhere. bind checks eighteen IDs one after another, and
 * each lookup runs only if the one before it succeeded. Along the way it wraps the view found at
 * R.id.loader in a ButtonRowBinding before continuing. The first ID that is not found stops the
 * chain and is named in a NullPointerException. When all IDs are found, the private constructor
 * stores them in final fields alongside the CoordinatorLayout root.
 */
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

import mv.com.dhiraagu.dhiraagu.R;

public final class CollapsingDetailBinding implements ViewBinding {
   /**
    * Arguments arrive in the order bind looked them up, with root first. contentPanel is a binding
    * object rather than a view.
    */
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

   public static CollapsingDetailBinding bind(View view) {
      // i is overwritten just before every lookup, so after a null result it still holds the ID
      // that failed. s is set only when building the error message.
      int i;
      String s;
      i = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.appbar);
      if (appBar != null) {
         i = R.id.closeButton_qr;
         // The field names do not echo the IDs. imageView is R.id.closeButton_qr, imageStart and
         // imageEnd are R.id.eliteImage1 and R.id.eliteImage2, and bottomBar is R.id.eliteInfoRow.
         // panelLayout is R.id.qr_container, imageBanner is R.id.qr_image, and labelOne to
         // labelThree are R.id.textCardNummber, R.id.textName and R.id.textValidity. statusText is
         // R.id.titleStatus and footerLayout is R.id.viewFooter.
         ImageView imageView = ViewBindings.findChildViewById(view, R.id.closeButton_qr);
         if (imageView != null) {
            i = R.id.collapsing;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, R.id.collapsing);
            if (collapsingToolbar != null) {
               i = R.id.content;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content);
               if (contentLayout != null) {
                  i = R.id.eliteImage1;
                  ImageView imageStart = ViewBindings.findChildViewById(view, R.id.eliteImage1);
                  if (imageStart != null) {
                     i = R.id.eliteImage2;
                     ImageView imageEnd = ViewBindings.findChildViewById(view, R.id.eliteImage2);
                     if (imageEnd != null) {
                        i = R.id.eliteInfoRow;
                        LinearLayout bottomBar = ViewBindings.findChildViewById(view, R.id.eliteInfoRow);
                        if (bottomBar != null) {
                           i = R.id.guideline;
                           // The Guideline is looked up like any other view, so removing it from
                           // the layout makes bind throw even though it only positions other
                           // views.
                           Guideline guideline = ViewBindings.findChildViewById(view, R.id.guideline);
                           if (guideline != null) {
                              i = R.id.loader;
                              // This lookup is typed as a plain View because the view is only
                              // handed on to ButtonRowBinding.bind, which wraps the included
                              // layout's root.
                              View contentPanelView = ViewBindings.findChildViewById(view, R.id.loader);
                              if (contentPanelView != null) {
                                 // The nested bind runs before the remaining nine lookups. If it
                                 // throws, bind ends before R.id.qr_container or any later ID is
                                 // checked.
                                 ButtonRowBinding contentPanel = ButtonRowBinding.bind(contentPanelView);
                                 // i moves on only after the nested binding has been built.
                                 i = R.id.qr_container;
                                 ConstraintLayout panelLayout = ViewBindings.findChildViewById(view, R.id.qr_container);
                                 if (panelLayout != null) {
                                    i = R.id.qr_image;
                                    ImageView imageBanner = ViewBindings.findChildViewById(view, R.id.qr_image);
                                    if (imageBanner != null) {
                                       i = R.id.recyclerView;
                                       RecyclerView list = ViewBindings.findChildViewById(view, R.id.recyclerView);
                                       if (list != null) {
                                          i = R.id.textCardNummber;
                                          AppCompatTextView labelOne = ViewBindings.findChildViewById(view, R.id.textCardNummber);
                                          if (labelOne != null) {
                                             i = R.id.textName;
                                             AppCompatTextView labelTwo = ViewBindings.findChildViewById(view, R.id.textName);
                                             if (labelTwo != null) {
                                                i = R.id.textValidity;
                                                AppCompatTextView labelThree = ViewBindings.findChildViewById(view, R.id.textValidity);
                                                if (labelThree != null) {
                                                   i = R.id.titleStatus;
                                                   TextView statusText = ViewBindings.findChildViewById(view, R.id.titleStatus);
                                                   if (statusText != null) {
                                                      i = R.id.toolbar;
                                                      Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                      if (toolbar != null) {
                                                         i = R.id.viewFooter;
                                                         ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, R.id.viewFooter);
                                                         // This is reached only when all eighteen lookups
                                                         // succeed. The cast then requires the view passed to
                                                         // bind to be a CoordinatorLayout itself.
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
      // Example: with every view present except R.id.qr_image, the chain stops at that lookup with
      // i equal to R.id.qr_image. Control falls out of all the enclosing ifs, and the message
      // becomes the prefix followed by that ID's resource name.
      s = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(s));
  }

  /**
   * This shortcut inflates with no parent and no attachment, so the root's layout params are not
   * built for any container.
   */
  public static CollapsingDetailBinding inflate(LayoutInflater layoutInflater) { return inflate(layoutInflater, null, false); }

  public static CollapsingDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
    // The inflater never attaches the view itself, so this call returns the layout root rather
    // than viewGroup, which is what bind needs.
    View inflate = layoutInflater.inflate(R.layout.activity_elites, viewGroup, false);
    // A true b requires a non-null viewGroup. The view is added before bind checks it, so a
    // failure in bind leaves the view inside viewGroup.
    if(b) viewGroup.addView(inflate);
     return bind(inflate);
  }

  /**
   * Returns the same view bind received, typed as CoordinatorLayout.
   */
  @NonNull @Override  public CoordinatorLayout getRoot() { return root; }

    /**
     * The root is private and exposed only through getRoot. The remaining fields are public and
     * final, set once by the constructor.
     */
    private final CoordinatorLayout root;
     public final AppBarLayout appBar;
     public final ImageView imageView;
     public final CollapsingToolbarLayout collapsingToolbar;
     public final ConstraintLayout contentLayout;
     public final ImageView imageStart, imageEnd;
     public final LinearLayout bottomBar;
     public final Guideline guideline;
     /**
      * This is the nested binding for the included layout at R.id.loader, not a view. Reach the
      * included views through it.
      */
     public final ButtonRowBinding contentPanel;
     public final ConstraintLayout panelLayout;
     public final ImageView imageBanner;
     public final RecyclerView list;
     public final AppCompatTextView labelOne, labelTwo, labelThree;
     public final TextView statusText;
     public final Toolbar toolbar;
     public final ConstraintLayout footerLayout;
}
