/*
 * View binding for the purchase dialog. For each of the five buttons it stores the view in its
 * field and attaches a debouncing click listener that calls the dialog's single onClick(Button).
 * The same three steps repeat for every button, so a new button needs its own field, lookup and
 * listener here as well as its id in the dialog's OnClick list.
 */
package mv.com.dhiraagu.dhiraagu.widgets;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;

public class BundlepurchaseDialog_ViewBinding implements Unbinder {
  public BundlepurchaseDialog_ViewBinding(final BundlepurchaseDialog target, View source) {
    View view;
    // findRequiredView throws if the layout lacks the id, and the description it reports names the
    // field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.button_bundle, "field 'buttonBundle' and method 'onClick'");
    target.buttonBundle = Utils.castView(view, R.id.button_bundle, "field 'buttonBundle'", Button.class);
    // The debouncing listener drops a second tap that arrives before it resets, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        // castParam checks that the clicked view is a Button before passing it on, because onClick
        // is declared with a Button parameter.
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_data, "field 'buttonData' and method 'onClick'");
    target.buttonData = Utils.castView(view, R.id.button_data, "field 'buttonData'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_voice, "field 'buttonVoice' and method 'onClick'");
    target.buttonVoice = Utils.castView(view, R.id.button_voice, "field 'buttonVoice'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sms, "field 'buttonSMS' and method 'onClick'");
    target.buttonSMS = Utils.castView(view, R.id.button_sms, "field 'buttonSMS'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reload, "field 'buttonReload' and method 'onClick'");
    target.buttonReload = Utils.castView(view, R.id.button_reload, "field 'buttonReload'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
  }

  /** The views go with the dialog; there is nothing to release. */
  @Override
  public void unbind() {
  }
}
