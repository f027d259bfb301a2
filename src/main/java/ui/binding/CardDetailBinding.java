/*
 * Ties the views of R.layout.activity_elites_detail to typed fields, so callers can use them
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated root to bind, and inflate always ends by calling bind.
 * bind checks ten view IDs in a fixed order and throws at the first one it cannot find. Only when
 * all ten are present does it build the object through the private constructor. Every field is
 * final and set once there, and getRoot returns the CoordinatorLayout the lookups started from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import mv.com.dhiraagu.dhiraagu.R;

public final class CardDetailBinding implements ViewBinding {
    /**
     * Private, so bind is the only way to get an instance. It receives root first and then the ten
     * child views in the same order bind looked them up, each already checked for null.
     */
    private CardDetailBinding(CoordinatorLayout root, ImageView imageHeader, CardView cardInfo,
                              AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
                              NestedScrollView scrollContent, LinearLayout infoContainer,
                              TextView titleText, TextView subtitleText, Toolbar toolbar,
                              ImageView imageFooter) {
        this.root=root;
        this.imageHeader=imageHeader;
        this.cardInfo=cardInfo;
        this.appBar=appBar;
        this.collapsingToolbar=collapsingToolbar;
        this.scrollContent=scrollContent;
        this.infoContainer=infoContainer;
        this.titleText=titleText;
        this.subtitleText=subtitleText;
        this.toolbar=toolbar;
        this.imageFooter=imageFooter;
   }

   /**
    * Uses the same lookup chain, where i is reassigned before each lookup so the error names the
    * first missing ID. ID R.id.content is read here as a NestedScrollView and in
    * CollapsingDetailBinding as a ConstraintLayout. The assignment checks the type, so a view of
    * the wrong class throws ClassCastException instead of coming back null.
    */
   public static CardDetailBinding bind(View view) {
      // s is filled only on the failure path, just before the throw.
      int i; String s;
      i = R.id.addonLogo;
      final ImageView imageHeader = ViewBindings.findChildViewById(view, R.id.addonLogo);
      if (imageHeader != null) {
         i = R.id.addonLogoContainer;
          final CardView cardInfo = ViewBindings.findChildViewById(view, R.id.addonLogoContainer);
         if (cardInfo != null) {
            i = R.id.appbar;
             final AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.appbar);
            if (appBar != null) {
               i = R.id.collapsing;
                final CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, R.id.collapsing);
               if (collapsingToolbar != null) {
                  i = R.id.content;
                   final NestedScrollView scrollContent = ViewBindings.findChildViewById(view, R.id.content);
                  if (scrollContent != null) {
                     i = R.id.offerContainer;
                      final LinearLayout infoContainer = ViewBindings.findChildViewById(view, R.id.offerContainer);
                     if (infoContainer != null) {
                        i = R.id.offerDisclaimer;
                         // The field names do not follow the IDs: titleText holds the view with ID
                         // R.id.offerDisclaimer and subtitleText holds the one with R.id.title.
                         // Check this mapping before changing how either field is used.
                         final TextView titleText = ViewBindings.findChildViewById(view, R.id.offerDisclaimer);
                        if (titleText != null) {
                           i = R.id.title;
                            final TextView subtitleText = ViewBindings.findChildViewById(view, R.id.title);
                           if (subtitleText != null) {
                              i = R.id.toolbar;
                               final Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                              if (toolbar != null) {
                                 i = R.id.toolbarBanner;
                                  final ImageView imageFooter = ViewBindings.findChildViewById(view, R.id.toolbarBanner);
                                 // Only this innermost branch returns, and any earlier null drops
                                 // out of the whole nest to the throw below. The root cast means
                                 // bind must be given the layout's top view, which has to be a
                                 // CoordinatorLayout, not some inner view.
                                 if (imageFooter != null)
                                    return new CardDetailBinding((CoordinatorLayout)view, imageHeader, cardInfo, appBar, collapsingToolbar, scrollContent, infoContainer, titleText, subtitleText, toolbar, imageFooter);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Worked case: if R.id.collapsing is absent, i was set to R.id.collapsing just before that
      // lookup and nothing changes it afterwards. getResourceName then turns that number into its
      // full resource name for the message.
      s = view.getResources().getResourceName(i);
      // A missing view is reported by throwing, never by returning null, so every binding that
      // bind returns has all ten child fields set.
      throw new NullPointerException("Missing required view with ID: ".concat(s));
  }

  /**
   * With a null parent the inflater has no container to build the root's layout params from. Use
   * the three-argument form when a parent is available.
   */
  public static CardDetailBinding inflate(LayoutInflater layoutInflater) { return inflate(layoutInflater, null, false); }

  public static CardDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean shouldAttachToParentImmediately) {
    // attachToRoot is always false because, with attachment, the inflater would return the parent
    // instead of the inflated root, and bind needs the root. Passing viewGroup still lets the
    // inflater build layout params for that parent.
    final View inflate = layoutInflater.inflate(R.layout.activity_elites_detail, viewGroup, false);
    // Attachment is done here by hand, so a true flag requires a non-null viewGroup.
    if(shouldAttachToParentImmediately) viewGroup.addView(inflate);
     // When the flag is true, the view is already inside viewGroup before bind runs, so it stays
     // attached if bind then throws.
     return bind(inflate);
  }

  @Override @NonNull  public CoordinatorLayout getRoot() { return root; }

    /**
     * The root is private and reached only through getRoot, while the child views are public final
     * fields.
     */
    private final CoordinatorLayout root;
     public final ImageView imageHeader;
     public final CardView cardInfo;
     public final AppBarLayout appBar;
     public final CollapsingToolbarLayout collapsingToolbar;
     public final NestedScrollView scrollContent;
     public final LinearLayout infoContainer;
     public final TextView titleText, subtitleText;
     public final Toolbar toolbar;
     public final ImageView imageFooter;

}
