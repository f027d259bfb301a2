/*
 * Shows a dialog with an icon, title, description and up to two buttons, built from the resource
 * ids and button labels passed to newInstance. The values travel in the fragment arguments and are
 * read back into fields in onCreate. Once onCreateView has inflated and bound the layout, it
 * pushes them into the views through the setters. Either button dismisses the dialog and then
 * hands the pressed button to the optional click listener.
 */
package mv.com.dhiraagu.dhiraagu.widgets;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mv.com.dhiraagu.app.R;

public class ImageDialog extends DialogFragment {
  private int titleRes;

  private int descriptionRes;

  /**
   * An id of 0 hides the image view in setIcon.
   */
  private int iconRes;

  /**
   * A null or empty label hides the matching button.
   */
  private String primaryText;

  private String secondaryText;

  /**
   * Held only in this field, not in the arguments, so newInstance sets it directly on the new
   * fragment.
   */
  private View.OnClickListener clickListener;

  @BindView(R.id.imageIcon)
  ImageView imageIcon;

  @BindView(R.id.textTitle)
  TextView textTitle;

  @BindView(R.id.textDescription)
  TextView textDescription;

  @BindView(R.id.buttonPrimary)
  Button buttonPrimary;

  @BindView(R.id.buttonSecondary)
  Button buttonSecondary;

  /**
   * Values except the click listener are kept in arguments and copied to fields in onCreate. The
   * view setters below read them in onCreateView, so they must be set before the dialog is shown.
   */
  public static ImageDialog newInstance(int titleRes, int descriptionRes, int iconRes, String primaryText, String secondaryText, View.OnClickListener clickListener) {
    ImageDialog fragment = new ImageDialog();
    Bundle args = new Bundle();
    args.putInt("titleRes", titleRes);
    args.putInt("descriptionRes", descriptionRes);
    args.putInt("iconRes", iconRes);
    args.putString("primaryText", primaryText);
    args.putString("secondaryText", secondaryText);
    fragment.setArguments(args);
    fragment.setClickListener(clickListener);

    return fragment;
  }

  /**
   * Needs the bound views, so it works only after onCreateView. For example, "" gives GONE and
   * "OK" gives VISIBLE with that label.
   */
  public void setPrimaryText(String text) {
    buttonPrimary.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    buttonPrimary.setText(text);
  }

  public void setSecondaryText(String text) {
    buttonSecondary.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    buttonSecondary.setText(text);
  }

  /**
   * A nonzero id is loaded with the fragment's context. 0 hides the image, but a nonzero id does
   * not switch it back to visible.
   */
  public void setIcon(int iconRes) {
    if (iconRes != 0) {
      Drawable d = AppCompatResources.getDrawable(requireContext(), iconRes);
      imageIcon.setImageDrawable(d);
    } else {
      imageIcon.setVisibility(View.GONE);
    }
  }

  public void setClickListener(View.OnClickListener listener) {
    this.clickListener = listener;
  }


  public void setDescription(@StringRes int text) {
    textDescription.setText(text);
  }

  public void setTitle(@StringRes int text) {
    textTitle.setText(text);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      titleRes = args.getInt("titleRes");
      descriptionRes = args.getInt("descriptionRes");
      iconRes = args.getInt("iconRes");
      primaryText = args.getString("primaryText");
      secondaryText = args.getString("secondaryText");
    }
    // Theme 0 keeps the default dialog theme while dropping the title.
    setStyle(STYLE_NO_TITLE, 0);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.dialog_imagedialog, container);
    ButterKnife.bind(this, root);

    // A window feature must be requested before the dialog's content is set, and a DialogFragment
    // sets that content after onCreateView returns.
    if (requireDialog().getWindow() != null) {
      requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    // Color 0 is fully transparent, so only the layout's own background shows.
    requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

    // The fields were filled in onCreate. The views exist now, so the setters can run.
    setTitle(titleRes);
    setDescription(descriptionRes);
    setIcon(iconRes);
    setPrimaryText(primaryText);
    setSecondaryText(secondaryText);
    return root;
  }

  @OnClick({R.id.buttonPrimary, R.id.buttonSecondary})
  public void onClick(Button button) {
    // Dismisses before calling back, so the listener runs while the dialog is already closing and
    // receives the button that was pressed.
    dismiss();
    if (clickListener != null)
      clickListener.onClick(button);
  }
}
