/*
 * Binds main_drawer, a layout rooted at a DrawerLayout, to fourteen typed fields plus the root.
 * bind looks up each required descendant in a fixed order and wraps three include roots,
 * navContent, appBar and buttonRow, in their own binding types. It throws NullPointerException
 * naming the first id it cannot find. Several fields take names that differ from their ids, so the
 * lookup in bind, not the field name, tells which view a field holds.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import mv.com.dhiraagu.dhiraagu.R;

public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Filled from R.id.title.
   */
  @NonNull
  public final TextView titleView;

  /**
   * A SearchFieldBinding built from the navContent include.
   */
  @NonNull
  public final SearchFieldBinding navContent;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final IncludedHeaderBinding appBar;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Filled from R.id.version_txt, not from an id named footerText.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * Filled from R.id.drawerRecycler.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from R.id.empty.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * A ButtonRowBinding from the buttonRow include, which is the last id bind searches.
   */
  @NonNull
  public final ButtonRowBinding buttonRow;

  /**
   * Private, so each instance comes from bind after all thirteen id lookups and the root cast have
   * succeeded.
   */
  private MainDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull TextView titleView,
      @NonNull SearchFieldBinding navContent, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton addButton, @NonNull FrameLayout contentFrame,
      @NonNull IncludedHeaderBinding appBar, @NonNull NavigationView navigationView,
      @NonNull TextView footerText, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recycler, @NonNull Toolbar toolbar, @NonNull TextView emptyText,
      @NonNull ButtonRowBinding buttonRow) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.titleView = titleView;
    this.navContent = navContent;
    this.drawerLayout = drawerLayout;
    this.addButton = addButton;
    this.contentFrame = contentFrame;
    this.appBar = appBar;
    this.navigationView = navigationView;
    this.footerText = footerText;
    this.listContainer = listContainer;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.buttonRow = buttonRow;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout type, so callers can open or close drawers on the root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout parameters, and attachToParent
    // true with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.navContent;
      View navContent = ViewBindings.findChildViewById(rootView, id);
      if (navContent == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup, so anything it throws stops the scan before
      // the DrawerLayout cast and every later id.
      SearchFieldBinding binding_navContent = SearchFieldBinding.bind(navContent);

      // drawerLayout is the root itself rather than a child lookup, because findChildViewById
      // skips the root. It and getRoot() return the same object. This cast runs before the
      // remaining lookups, so a root that is not a DrawerLayout throws ClassCastException even if
      // later children are missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // As with navContent, the appBar include is bound here, ahead of navigationView and the rest.
      IncludedHeaderBinding binding_appBar = IncludedHeaderBinding.bind(appBar);

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.drawerRecycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.buttonRow;
      View buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }
      // Built only after every other view has been found, because buttonRow is the last lookup.
      ButtonRowBinding binding_buttonRow = ButtonRowBinding.bind(buttonRow);

      // This second DrawerLayout cast cannot fail, since the same cast on rootView already
      // succeeded above.
      return new MainDrawerBinding((DrawerLayout) rootView, bottomNavigation, titleView,
          binding_navContent, drawerLayout, addButton, contentFrame, binding_appBar, navigationView,
          footerText, listContainer, recycler, toolbar, emptyText, binding_buttonRow);
    }
    // Example: if every view through navigationView is found but R.id.version_txt is missing, the
    // message names version_txt even though the field is called footerText, and the later lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
