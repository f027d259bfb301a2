/*
 * Gives typed access to a search field, a search icon and a back image under a FrameLayout root.
 * The class offers only bind, so callers must supply a view tree they have already inflated. bind
 * finds the three children in order and throws, naming the first absent id, if any is missing.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the EditText with id R.id.search_input_field.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Declared as an ImageView, filled from R.id.search_back. Any click behaviour it has must be set
   * by the caller.
   */
  @NonNull
  public final ImageView backButton;

  private SearchFieldBinding(@NonNull FrameLayout rootView, @NonNull EditText inputField,
      @NonNull ImageView searchIcon, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.searchInput = inputField;
    this.searchIcon = searchIcon;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.search_input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the three lookups succeed. A tree with another
      // root type throws ClassCastException here.
      return new SearchFieldBinding((FrameLayout) rootView, inputField, searchIcon, backButton);
    }
    // The break leaves id at the first missing view's id, such as R.id.search_icon.
    // getResourceName renders it as text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
