/*
 * Binds a section holding a header text and a RecyclerView under a LinearLayout root, which also
 * serves as the content field. Only bind is offered; DetailPanelBinding calls it for its
 * listSection include.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView headerText;

  /**
   * Same object as rootView, taken without a lookup.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView headerText, @NonNull LinearLayout content,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.content = content;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerText;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Because content is the root itself it needs no null check; a root of another class throws
      // ClassCastException here, before recyclerView is looked up.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerListBinding((LinearLayout) rootView, headerText, content, recyclerView);
    }
    // Example: with headerText present and recyclerView absent, id is R.id.recyclerView and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
