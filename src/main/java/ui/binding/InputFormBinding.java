/*
 * Gives typed access to the views of the input_form layout under a RelativeLayout root. inflate
 * creates the tree and passes its root to bind. bind looks up eight children in a fixed order: two
 * buttons, an icon, a ConstraintLayout container, two texts, an input field and a description. It
 * builds the binding only if every lookup succeeds and otherwise throws with the first missing
 * id's name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import mv.com.dhiraagu.dhiraagu.R;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatButton secondButton;

  /**
   * Unlike the container in CardActionBinding, this is a child found by R.id.content_layout, not
   * the root. A layout without that id fails bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final MaterialTextView descriptionText;

  private InputFormBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton firstButton,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatButton secondButton,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatEditText inputField,
      @NonNull MaterialTextView descriptionText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.iconImage = iconImage;
    this.secondButton = secondButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent without attaching. addView attaches only on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids here carry a form_ prefix that the fields lack. Removing or renaming a view in the
      // layout stops bind at that step, and the exception names the id.
      id = R.id.form_first_button;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.form_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.form_second_button;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The container's type is only asserted by the generic return of findChildViewById. If this
      // id sits on a view that is not a ConstraintLayout, the mismatch surfaces as a
      // ClassCastException at this assignment.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.form_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.form_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.form_input_field;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.description_text;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // All eight views were found by this point. The root cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new InputFormBinding((RelativeLayout) rootView, firstButton, iconImage, secondButton,
          contentLayout, titleText, subtitleText, inputField, descriptionText);
    }
    // Only a break reaches this point, with id set to the failing lookup's id. For example, a
    // missing description yields R.id.description_text's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
