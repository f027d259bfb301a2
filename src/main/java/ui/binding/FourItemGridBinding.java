/*
 * Binds a layout made of four included rows, each wrapped in an IconRowBinding, plus a divider and
 * a footer text under a LinearLayout root. inflate creates the layout and passes its root to bind,
 * which checks children in the order item1 to item4, divider, footerText and throws a
 * NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class FourItemGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * item1 to item4 are each built by IconRowBinding.bind from the view found under their own id.
   */
  @NonNull
  public final IconRowBinding item1;

  @NonNull
  public final IconRowBinding item2;

  @NonNull
  public final IconRowBinding item3;

  @NonNull
  public final IconRowBinding item4;

  /**
   * Kept as plain View because bind only requires it to exist, not to be any particular subclass.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView footerText;

  private FourItemGridBinding(@NonNull LinearLayout rootView, @NonNull IconRowBinding item1,
      @NonNull IconRowBinding item2, @NonNull IconRowBinding item3, @NonNull IconRowBinding item4,
      @NonNull View divider, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.divider = divider;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parentless overload here; parent must be non-null when attachToParent is true, and
   * inflation uses attachToRoot false so the returned view is the layout root.
   */
  @NonNull
  public static FourItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_four_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourItemGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item1;
      // A missing include is reported here under R.id.item1, before IconRowBinding.bind runs on
      // it.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      IconRowBinding item1Binding = IconRowBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      IconRowBinding item2Binding = IconRowBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      IconRowBinding item3Binding = IconRowBinding.bind(item3);

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      IconRowBinding item4Binding = IconRowBinding.bind(item4);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FourItemGridBinding((LinearLayout) rootView, item1Binding, item2Binding,
          item3Binding, item4Binding, divider, footerText);
    }
    // Example: if item3 is absent, id equals R.id.item3 at the break, and the item1 and item2
    // bindings already built are dropped with the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
