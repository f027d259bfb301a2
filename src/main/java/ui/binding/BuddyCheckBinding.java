/*
 * bind looks up the row's text and button inside the given root and wraps them together with that
 * root, which must be the LinearLayout. getRoot hands the root back. If either child is missing,
 * bind throws and names the missing id.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

/**
 * The home screen's buddy-plan row (included in R.layout.home): the check's answer and its button.
 */
public final class BuddyCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buddyText;

  @NonNull
  public final Button buddyButton;

  private BuddyCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView buddyText,
      @NonNull Button buddyButton) {
    this.rootView = rootView;
    this.buddyText = buddyText;
    this.buddyButton = buddyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuddyCheckBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the id that was not found.
    missingId: {
      id = R.id.buddyText;
      TextView buddyText = ViewBindings.findChildViewById(rootView, id);
      if (buddyText == null) {
        break missingId;
      }

      id = R.id.buddyButton;
      Button buddyButton = ViewBindings.findChildViewById(rootView, id);
      if (buddyButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new BuddyCheckBinding((LinearLayout) rootView, buddyText, buddyButton);
    }
    // The numeric id is turned into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
