/*
 * Gives typed access to the views of the checkout_form layout, whose root is a NestedScrollView.
 * inflate creates the tree and passes its root to bind. bind runs twenty lookups in a fixed order,
 * each setting id before it searches, so a failure reports the first absent view. Several fields
 * are filled from ids whose names differ from the field names. The comments on those fields give
 * the id each one comes from, because renaming either side changes which view a caller receives.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.widgets.CircularProgressButton;

public final class CheckoutFormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CircularProgressButton submitButton;

  /**
   * Filled from the view with id R.id.firstLayout.
   */
  @NonNull
  public final LinearLayout historyLayout;

  /**
   * Filled from the view with id R.id.secondLayout.
   */
  @NonNull
  public final LinearLayout amountLayout;

  /**
   * Filled from the EditText with id R.id.emailField; its declared type is the plain EditText, not
   * the Material input class used by amountInput.
   */
  @NonNull
  public final EditText numberInput;

  /**
   * Filled from the TextInputEditText with id R.id.passwordField.
   */
  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final TextView label1;

  /**
   * Filled from the TextView with id R.id.label2; no field carries that name.
   */
  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  /**
   * Filled from R.id.message_text rather than an id named after the field. DialogButtonsBinding
   * uses the same id, but each lookup searches only under its own root.
   */
  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  /**
   * Filled from the TextInputLayout with id R.id.input_layout.
   */
  @NonNull
  public final TextInputLayout numberInputLayout;

  /**
   * Parameters arrive in the same order in which bind looks the views up. Positions matter more
   * than names here, since fields such as historyLayout and amountInput receive firstLayout and
   * passwordField.
   */
  private CheckoutFormBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationView, @NonNull CircularProgressButton submitButton,
      @NonNull LinearLayout historyLayout, @NonNull LinearLayout amountLayout,
      @NonNull EditText numberInput, @NonNull TextInputEditText amountInput,
      @NonNull ImageView logoImage, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull AppCompatImageView avatarImage,
      @NonNull TextView label1, @NonNull TextView infoText, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6,
      @NonNull TextView label7, @NonNull TextView label8, @NonNull TextView label9,
      @NonNull TextInputLayout numberInputLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.submitButton = submitButton;
    this.historyLayout = historyLayout;
    this.amountLayout = amountLayout;
    this.numberInput = numberInput;
    this.amountInput = amountInput;
    this.logoImage = logoImage;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.avatarImage = avatarImage;
    this.label1 = label1;
    this.infoText = infoText;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.numberInputLayout = numberInputLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only derives layout params from parent. The view is added by the explicit
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each of the twenty steps assigns id before searching. On any null result the break leaves id
    // pointing at exactly that view, and the lookups after it are never run.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      CircularProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.emailField;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourthLayout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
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

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      // The local is named label7 but searches R.id.message_text. If this id is renamed in the
      // layout, the lookup fails here and the exception names message_text.
      id = R.id.message_text;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.label8;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.label9;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The root cast to NestedScrollView happens only after all twenty lookups succeed. A layout
      // whose top view has another type fails here with ClassCastException rather than with the
      // missing-view exception.
      return new CheckoutFormBinding((NestedScrollView) rootView, animationView, submitButton,
          firstLayout, secondLayout, emailField, passwordField, logoImage, thirdLayout, fourthLayout,
          avatarImage, label1, label2, label3, label4, label5, label6, label7, label8, label9,
          inputLayout);
    }
    // Only a break reaches this point. The resource name is looked up through the root's
    // Resources, so the message shows the full name, such as the one for R.id.label9 when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
