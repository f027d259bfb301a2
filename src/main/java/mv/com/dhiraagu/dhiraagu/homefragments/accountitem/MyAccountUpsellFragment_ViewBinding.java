/*
 * View binding for the upsell fragment. It copies the three views into the fragment's fields and
 * sends taps on the secondary button to goDoRegister through a debouncing listener. The primary
 * button gets no listener here, because the fragment sets one itself.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.accountitem;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;

public class MyAccountUpsellFragment_ViewBinding implements Unbinder {
  public MyAccountUpsellFragment_ViewBinding(final MyAccountUpsellFragment target, View source) {

    target.textMessage = Utils.findRequiredViewAsType(source, R.id.loaderSubtitle, "field 'textMessage'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.button_sta, "field 'buttonSCTA' and method 'goDoRegister'");
    target.buttonSCTA = Utils.castView(view, R.id.button_sta, "field 'buttonSCTA'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goDoRegister();
      }
    });
    target.buttonCTA = Utils.findRequiredViewAsType(source, R.id.button_cta, "field 'buttonCTA'", Button.class);
  }

  /** The views go with the fragment; there is nothing to release. */
  @Override
  public void unbind() {
  }
}
