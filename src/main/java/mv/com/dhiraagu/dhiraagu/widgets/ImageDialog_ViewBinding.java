/*
 * Connects the dialog's layout to its fields. Each of the five views is looked up by id, checked
 * against its expected type and stored on the target. Both buttons get a click handler that
 * forwards to the target's onClick, cast to Button. ButterKnife.bind in onCreateView creates this
 * binding.
 */
package mv.com.dhiraagu.dhiraagu.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;

public class ImageDialog_ViewBinding implements Unbinder {
  public ImageDialog_ViewBinding(final ImageDialog target, View view) {
    target.textTitle = Utils.findRequiredViewAsType(view, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(view, R.id.textDescription, "field 'textDescription'", TextView.class);
    // Required lookups throw if the id is absent from the layout. The description string names the
    // field and method in that error.
    View view1 = Utils.findRequiredView(view, R.id.buttonPrimary, "field 'buttonPrimary' and method 'onClick'");
    target.buttonPrimary = Utils.castView(view1, R.id.buttonPrimary, "field 'buttonPrimary'", Button.class);
    // The debouncing listener ignores a second click posted before the first is handled, so one
    // tap leads to one dismiss.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    // The secondary button forwards to the same onClick, which tells the two apart only by the
    // button it receives.
    View view2 = Utils.findRequiredView(view, R.id.buttonSecondary, "field 'buttonSecondary' and method 'onClick'");
    target.buttonSecondary = Utils.castView(view2, R.id.buttonSecondary, "field 'buttonSecondary'", Button.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    target.imageIcon = Utils.findRequiredViewAsType(view, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
  }

  /** The views go with the fragment; there is nothing to release. */
  @Override
  public void unbind() {
  }
}
