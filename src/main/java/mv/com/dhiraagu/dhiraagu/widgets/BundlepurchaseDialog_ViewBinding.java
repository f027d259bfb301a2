package mv.com.dhiraagu.dhiraagu.widgets;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.b;
import butterknife.internal.c;

import mv.com.dhiraagu.app.R;

/**
 * All five buttons share onClick with the tapped view cast to Button. The listener in
 * showPurchaseDialog picks the action by view id, so these ids must match the ones it switches on.
 */
public class BundlepurchaseDialog_ViewBinding implements Unbinder {
  public BundlepurchaseDialog_ViewBinding(final BundlepurchaseDialog target, View source) {
    View view;
    view = c.d(source, R.id.button_bundle, "field 'buttonBundle' and method 'onClick'");
    target.buttonBundle = c.b(view, R.id.button_bundle, "field 'buttonBundle'", Button.class);
    view.setOnClickListener(new b() {
      public void a(View v) {
        target.onClick(c.a(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = c.d(source, R.id.button_data, "field 'buttonData' and method 'onClick'");
    target.buttonData = c.b(view, R.id.button_data, "field 'buttonData'", Button.class);
    view.setOnClickListener(new b() {
      public void a(View v) {
        target.onClick(c.a(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = c.d(source, R.id.button_voice, "field 'buttonVoice' and method 'onClick'");
    target.buttonVoice = c.b(view, R.id.button_voice, "field 'buttonVoice'", Button.class);
    view.setOnClickListener(new b() {
      public void a(View v) {
        target.onClick(c.a(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = c.d(source, R.id.button_sms, "field 'buttonSMS' and method 'onClick'");
    target.buttonSMS = c.b(view, R.id.button_sms, "field 'buttonSMS'", Button.class);
    view.setOnClickListener(new b() {
      public void a(View v) {
        target.onClick(c.a(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    // Reload is wired like the others; only showPurchaseDialog's listener sends it to a different
    // screen.
    view = c.d(source, R.id.button_reload, "field 'buttonReload' and method 'onClick'");
    target.buttonReload = c.b(view, R.id.button_reload, "field 'buttonReload'", Button.class);
    view.setOnClickListener(new b() {
      public void a(View v) {
        target.onClick(c.a(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
  }
}
