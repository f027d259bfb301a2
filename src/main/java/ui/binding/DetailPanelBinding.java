/*
 * Gives typed access to the views of the detail panel layout so callers skip repeated lookups. A
 * caller gets an instance from inflate, which creates the layout and hands its root to bind, or
 * from bind on a root inflated elsewhere. bind finds each required descendant by id in a fixed
 * order, wraps four included sub-layouts in their own binding classes, and throws a
 * NullPointerException naming the first id it cannot find. All fields are final and assigned once
 * in the private constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class DetailPanelBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout, and reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Button actionButton;

  /**
   * listSection, iconSection, buttonSection and header hold bindings of included sub-layouts
   * rather than views; their inner views are reached through those bindings' own fields.
   */
  @NonNull
  public final RecyclerListBinding listSection;

  @NonNull
  public final SettingsPanelBinding iconSection;

  @NonNull
  public final ItemGroupBinding buttonSection;

  @NonNull
  public final AppCompatTextView labelA;

  @NonNull
  public final AppCompatTextView labelB;

  @NonNull
  public final AppCompatTextView labelC;

  @NonNull
  public final AppCompatTextView labelD;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ConstraintLayout innerLayout;

  /**
   * Filled from the view with id detailImage, not from an id named image2.
   */
  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ButtonRowBinding header;

  /**
   * Private, so instances come only from bind after every argument has passed its null check;
   * arguments are positional and five share the AppCompatTextView type, so a reordered call would
   * still compile.
   */
  private DetailPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayout container,
      @NonNull AppCompatImageView icon, @NonNull Button actionButton,
      @NonNull RecyclerListBinding listSection, @NonNull SettingsPanelBinding iconSection,
      @NonNull ItemGroupBinding buttonSection, @NonNull AppCompatTextView labelA,
      @NonNull AppCompatTextView labelB, @NonNull AppCompatTextView labelC,
      @NonNull AppCompatTextView labelD, @NonNull LinearLayout footer, @NonNull Flow flow,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatImageView image2,
      @NonNull NestedScrollView scrollView, @NonNull ButtonRowBinding header) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.icon = icon;
    this.actionButton = actionButton;
    this.listSection = listSection;
    this.iconSection = iconSection;
    this.buttonSection = buttonSection;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.footer = footer;
    this.flow = flow;
    this.innerLayout = innerLayout;
    this.image2 = image2;
    this.scrollView = scrollView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is left unattached.
   */
  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it.
   */
  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself instead of parent,
    // while parent still supplies layout params; attaching, when asked, is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.detailTitleText;
      // findChildViewById searches the root's descendants and yields null when none has the id;
      // the result is cast to the local's type, so a view of another class under this id throws
      // ClassCastException.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.detailActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.listSection;
      // Included layouts are located as plain View and bound only after the null check.
      View listSection = ViewBindings.findChildViewById(rootView, id);
      if (listSection == null) {
        break missingId;
      }
      // RecyclerListBinding.bind throws its own NullPointerException when headerText or
      // recyclerView is absent inside the section, so the message can name a nested id.
      RecyclerListBinding listSectionBinding = RecyclerListBinding.bind(listSection);

      id = R.id.iconSection;
      View iconSection = ViewBindings.findChildViewById(rootView, id);
      if (iconSection == null) {
        break missingId;
      }
      SettingsPanelBinding iconSectionBinding = SettingsPanelBinding.bind(iconSection);

      id = R.id.buttonSection;
      View buttonSection = ViewBindings.findChildViewById(rootView, id);
      if (buttonSection == null) {
        break missingId;
      }
      ItemGroupBinding buttonSectionBinding = ItemGroupBinding.bind(buttonSection);

      id = R.id.labelA;
      AppCompatTextView labelA = ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = R.id.labelB;
      AppCompatTextView labelB = ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      id = R.id.labelC;
      AppCompatTextView labelC = ViewBindings.findChildViewById(rootView, id);
      if (labelC == null) {
        break missingId;
      }

      id = R.id.labelD;
      AppCompatTextView labelD = ViewBindings.findChildViewById(rootView, id);
      if (labelD == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.detailImage;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ButtonRowBinding headerBinding = ButtonRowBinding.bind(header);

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout or this cast
      // fails.
      return new DetailPanelBinding((ConstraintLayout) rootView, titleText, container, icon,
          actionButton, listSectionBinding, iconSectionBinding, buttonSectionBinding, labelA,
          labelB, labelC, labelD, footer, flow, innerLayout, image2, scrollView, headerBinding);
    }
    // id still holds the value set just before the failed lookup. Example: with every view up to
    // labelA present and labelB absent, the break leaves id at R.id.labelB and the message ends
    // with that id's full resource name, of the form package:id/labelB.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
