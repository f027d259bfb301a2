/*
 * Binds the view tree of R.layout.main_tabs_layout to typed fields: a header include, three label
 * and value pairs in section layouts, a tab strip with a ViewPager, and a toolbar include. inflate
 * builds the tree and passes its root to bind. bind checks twenty-three ids in a fixed order and
 * wraps the two includes in ItemDetailCardBinding and ButtonRowBinding. Only then does it
 * construct the instance, so no field is ever null. The first missing id stops the lookups and is
 * named in the thrown exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.widgets.CircularProgressButton;

/**
 * Implements ViewBinding with a CoordinatorLayout root; the fields are final and set once by the
 * private constructor.
 */
public final class MainTabsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding over the headerInclude include; the include's inner views are reached through this
   * ItemDetailCardBinding.
   */
  @NonNull
  public final ItemDetailCardBinding headerInclude;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout firstSectionLayout;

  /**
   * Filled from id submitButton, not an id matching the field name, and typed as
   * CircularProgressButton.
   */
  @NonNull
  public final CircularProgressButton actionButton;

  @NonNull
  public final LinearLayout secondSectionLayout;

  @NonNull
  public final LinearLayout thirdSectionLayout;

  /**
   * The label and value texts come in matching pairs: first, second and third, each looked up
   * label then value.
   */
  @NonNull
  public final TextView firstLabelText;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final LinearLayout fourthSectionLayout;

  @NonNull
  public final TextView secondLabelText;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final LinearLayout fifthSectionLayout;

  @NonNull
  public final TextView thirdLabelText;

  @NonNull
  public final TextView thirdValueText;

  /**
   * Filled from id mainScrollView.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * Binding over the toolbarInclude include, wrapped as ButtonRowBinding.
   */
  @NonNull
  public final ButtonRowBinding toolbarInclude;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tabTitleText;

  @NonNull
  public final TextView tabSubtitleText;

  @NonNull
  public final TextView tabBadgeText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind creates instances. Most parameters are TextView or LinearLayout, so a
   * reordered argument in bind would still compile but put, say, firstValueText in firstLabelText.
   * The call in bind must follow this list exactly.
   */
  private MainTabsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemDetailCardBinding headerInclude, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout firstSectionLayout,
      @NonNull CircularProgressButton actionButton, @NonNull LinearLayout secondSectionLayout,
      @NonNull LinearLayout thirdSectionLayout, @NonNull TextView firstLabelText,
      @NonNull TextView firstValueText, @NonNull LinearLayout fourthSectionLayout,
      @NonNull TextView secondLabelText, @NonNull TextView secondValueText,
      @NonNull LinearLayout fifthSectionLayout, @NonNull TextView thirdLabelText,
      @NonNull TextView thirdValueText, @NonNull NestedScrollView contentScrollView,
      @NonNull ButtonRowBinding toolbarInclude, @NonNull TabLayout tabLayout,
      @NonNull TextView tabTitleText, @NonNull TextView tabSubtitleText,
      @NonNull TextView tabBadgeText, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstSectionLayout = firstSectionLayout;
    this.actionButton = actionButton;
    this.secondSectionLayout = secondSectionLayout;
    this.thirdSectionLayout = thirdSectionLayout;
    this.firstLabelText = firstLabelText;
    this.firstValueText = firstValueText;
    this.fourthSectionLayout = fourthSectionLayout;
    this.secondLabelText = secondLabelText;
    this.secondValueText = secondValueText;
    this.fifthSectionLayout = fifthSectionLayout;
    this.thirdLabelText = thirdLabelText;
    this.thirdValueText = thirdValueText;
    this.contentScrollView = contentScrollView;
    this.toolbarInclude = toolbarInclude;
    this.tabLayout = tabLayout;
    this.tabTitleText = tabTitleText;
    this.tabSubtitleText = tabSubtitleText;
    this.tabBadgeText = tabBadgeText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root passed to bind; it is not attached anywhere unless inflate was called with
   * attachToParent true.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the root without parent layout parameters;
   * the caller adds getRoot to a container.
   */
  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind casts to
    // CoordinatorLayout. With attachToParent true, parent must be non-null, because addView is
    // called on it next.
    View root = inflater.inflate(R.layout.main_tabs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView for each id in the order written. A failed check breaks out of the
   * labelled block, so when several views are missing, only the earliest in this order is
   * reported.
   */
  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerInclude;
      // Looked up first, so ItemDetailCardBinding.bind runs before any other id here is checked;
      // anything it throws comes before titleText is looked up.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      ItemDetailCardBinding binding_headerInclude = ItemDetailCardBinding.bind(headerInclude);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.firstSectionLayout;
      LinearLayout firstSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstSectionLayout == null) {
        break missingId;
      }

      // The view with id submitButton goes into the actionButton field.
      id = R.id.submitButton;
      CircularProgressButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.secondSectionLayout;
      LinearLayout secondSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondSectionLayout == null) {
        break missingId;
      }

      id = R.id.thirdSectionLayout;
      LinearLayout thirdSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdSectionLayout == null) {
        break missingId;
      }

      id = R.id.firstLabelText;
      TextView firstLabelText = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelText == null) {
        break missingId;
      }

      id = R.id.firstValueText;
      TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.fourthSectionLayout;
      LinearLayout fourthSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthSectionLayout == null) {
        break missingId;
      }

      id = R.id.secondLabelText;
      TextView secondLabelText = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelText == null) {
        break missingId;
      }

      id = R.id.secondValueText;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.fifthSectionLayout;
      LinearLayout fifthSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthSectionLayout == null) {
        break missingId;
      }

      id = R.id.thirdLabelText;
      TextView thirdLabelText = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabelText == null) {
        break missingId;
      }

      id = R.id.thirdValueText;
      TextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      // The view with id mainScrollView goes into the contentScrollView field.
      id = R.id.mainScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Wrapped here, so anything ButtonRowBinding.bind throws comes before tabLayout is checked.
      ButtonRowBinding binding_toolbarInclude = ButtonRowBinding.bind(toolbarInclude);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabTitleText;
      TextView tabTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleText == null) {
        break missingId;
      }

      id = R.id.tabSubtitleText;
      TextView tabSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (tabSubtitleText == null) {
        break missingId;
      }

      id = R.id.tabBadgeText;
      TextView tabBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tabBadgeText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all twenty-three required views were
      // found.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes a CoordinatorLayout root; another type throws ClassCastException here
      // rather than the missing-view error. Both includes are passed as their wrapped bindings.
      return new MainTabsBinding((CoordinatorLayout) rootView, binding_headerInclude, titleText,
          subtitleText, firstSectionLayout, actionButton, secondSectionLayout, thirdSectionLayout,
          firstLabelText, firstValueText, fourthSectionLayout, secondLabelText, secondValueText,
          fifthSectionLayout, thirdLabelText, thirdValueText, contentScrollView,
          binding_toolbarInclude, tabLayout, tabTitleText, tabSubtitleText, tabBadgeText, toolbar,
          viewPager);
    }
    // Reached only through a break, with id holding the first missing view; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The whole bind fails on a missing view, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
