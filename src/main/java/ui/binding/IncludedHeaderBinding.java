package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the root of R.layout.included_header, the app bar that screens include (its Toolbar is
 * looked up by the including binding).
 */
public final class IncludedHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  private IncludedHeaderBinding(@NonNull AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludedHeaderBinding((AppBarLayout) rootView);
  }
}
