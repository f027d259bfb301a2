/*
 * Gives typed access to the views of the dashboard_panel layout under a ConstraintLayout root.
 * inflate creates the tree and hands its root to bind. bind resolves fourteen children in a fixed
 * order: four labels, two buttons, four Flow helpers, two icons and two texts. It stops at the
 * first missing one and throws with that id's resource name. A successful bind stores every view
 * once in final fields through the private constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class DashboardPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final AppCompatTextView fourthLabel;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  /**
   * Filled from the Flow with id R.id.flow_one.
   */
  @NonNull
  public final Flow flowHorCoreCharges;

  /**
   * Filled from the Flow with id R.id.flow_two.
   */
  @NonNull
  public final Flow flowHorUnbilledCharges;

  @NonNull
  public final Flow flowThree;

  @NonNull
  public final Flow flowFour;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * The parameters flowOne and flowTwo are stored in flowHorCoreCharges and
   * flowHorUnbilledCharges. flowThree and flowFour keep their own names.
   */
  private DashboardPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel,
      @NonNull AppCompatTextView thirdLabel, @NonNull AppCompatTextView fourthLabel,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull Flow flowOne, @NonNull Flow flowTwo, @NonNull Flow flowThree, @NonNull Flow flowFour,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.flowHorCoreCharges = flowOne;
    this.flowHorUnbilledCharges = flowTwo;
    this.flowThree = flowThree;
    this.flowFour = flowFour;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.valueText = valueText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other bindings, parent only supplies layout params to the inflater. Attachment
    // happens in addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.first_label;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      AppCompatTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.first_button;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Flow is a View subclass placed in the hierarchy like any widget, so it is found by id the
      // same way. A missing Flow fails bind just as a missing label does.
      id = R.id.flow_one;
      Flow flowOne = ViewBindings.findChildViewById(rootView, id);
      if (flowOne == null) {
        break missingId;
      }

      id = R.id.flow_two;
      Flow flowTwo = ViewBindings.findChildViewById(rootView, id);
      if (flowTwo == null) {
        break missingId;
      }

      id = R.id.flow_three;
      Flow flowThree = ViewBindings.findChildViewById(rootView, id);
      if (flowThree == null) {
        break missingId;
      }

      id = R.id.flow_four;
      Flow flowFour = ViewBindings.findChildViewById(rootView, id);
      if (flowFour == null) {
        break missingId;
      }

      id = R.id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new DashboardPanelBinding((ConstraintLayout) rootView, firstLabel, secondLabel,
          thirdLabel, fourthLabel, firstButton, secondButton, flowOne, flowTwo, flowThree, flowFour,
          firstIcon, secondIcon, valueText, captionText);
    }
    // The break leaves id holding the first absent view's id, for example R.id.flow_three when
    // only that helper is missing. getResourceName turns it into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
