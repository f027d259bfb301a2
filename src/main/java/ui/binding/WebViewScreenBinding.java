/*
 * Binds a web view screen, exposing twenty-three fields besides its CoordinatorLayout root: plain
 * and AppCompat widgets, four panel layouts, an included header row, a toolbar and a WebView.
 * inflate creates the layout and hands its root to bind, which looks up twenty-two ids in a fixed
 * order, wraps the header in a ButtonRowBinding, uses the root itself as the coordinator field,
 * and throws a NullPointerException naming the first id it cannot find. The private constructor
 * stores each result in a final field, so the binding never changes after bind returns.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import mv.com.dhiraagu.dhiraagu.R;

public final class WebViewScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Filled from the view with id scrollView and typed as FrameLayout; the NestedScrollView field
   * below comes from a separate id.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final ButtonRowBinding header;

  /**
   * Same object as rootView; no lookup is done for it.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView image1;

  /**
   * Panel fields mix RelativeLayout and LinearLayout, and each lookup casts to the declared type,
   * so changing a panel's class in the layout needs the matching field type changed here.
   */
  @NonNull
  public final RelativeLayout panelTop;

  @NonNull
  public final LinearLayout panelA;

  @NonNull
  public final RelativeLayout panelB;

  @NonNull
  public final LinearLayout panelC;

  @NonNull
  public final LinearLayout panelD;

  @NonNull
  public final ImageView image2;

  /**
   * Filled from the view with id webScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * Filled from the id layout_main.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are positional and many share a type, three TextView, three LinearLayout and two
   * ImageView among them, so the call at the end of bind compiles even if two of them are swapped;
   * keep its order matching this list.
   */
  private WebViewScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionButton, @NonNull FrameLayout frame, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull ButtonRowBinding header,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView image1,
      @NonNull RelativeLayout panelTop, @NonNull LinearLayout panelA,
      @NonNull RelativeLayout panelB, @NonNull LinearLayout panelC,
      @NonNull LinearLayout panelD, @NonNull ImageView image2,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatImageView iconStart, @NonNull AppCompatButton secondaryButton,
      @NonNull AppCompatImageView iconEnd, @NonNull AppCompatTextView secondaryText,
      @NonNull ConstraintLayout layoutMain, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.frame = frame;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.header = header;
    this.coordinator = coordinator;
    this.image1 = image1;
    this.panelTop = panelTop;
    this.panelA = panelA;
    this.panelB = panelB;
    this.panelC = panelC;
    this.panelD = panelD;
    this.image2 = image2;
    this.scrollView = scrollView;
    this.primaryText = primaryText;
    this.iconStart = iconStart;
    this.secondaryButton = secondaryButton;
    this.iconEnd = iconEnd;
    this.secondaryText = secondaryText;
    this.layoutMain = layoutMain;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached.
   */
  @NonNull
  public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The view under scrollView is cast to FrameLayout, so any FrameLayout subclass there passes
      // the cast.
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ButtonRowBinding.bind runs on the found header view; the same included binding type also
      // appears in the detail panel and PDF viewer bindings.
      ButtonRowBinding headerBinding = ButtonRowBinding.bind(header);

      // Taken from the root with no lookup, so it cannot fail and id keeps R.id.header until the
      // next assignment.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.panelTop;
      RelativeLayout panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }

      id = R.id.panelA;
      LinearLayout panelA = ViewBindings.findChildViewById(rootView, id);
      if (panelA == null) {
        break missingId;
      }

      id = R.id.panelB;
      RelativeLayout panelB = ViewBindings.findChildViewById(rootView, id);
      if (panelB == null) {
        break missingId;
      }

      id = R.id.panelC;
      LinearLayout panelC = ViewBindings.findChildViewById(rootView, id);
      if (panelC == null) {
        break missingId;
      }

      id = R.id.panelD;
      LinearLayout panelD = ViewBindings.findChildViewById(rootView, id);
      if (panelD == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.webScrollView;
      // Uses webScrollView, a different id from the scrollView lookup above, so frame and
      // scrollView can be distinct views.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.primaryText;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.iconStart;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      // secondaryButton is an AppCompatButton while actionButton is a plain Button; each view must
      // match its own field's class.
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.iconEnd;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeeded; the root must be a CoordinatorLayout
      // for this cast.
      return new WebViewScreenBinding((CoordinatorLayout) rootView, actionButton, frame, label1,
          label2, label3, headerBinding, coordinator, image1, panelTop, panelA, panelB, panelC,
          panelD, image2, scrollView, primaryText, iconStart, secondaryButton, iconEnd,
          secondaryText, layoutMain, toolbar, webView);
    }
    // Example: with every view present except webView, twenty-one lookups succeed and the header
    // binding is built, then the break leaves id at R.id.webView and the message names webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
