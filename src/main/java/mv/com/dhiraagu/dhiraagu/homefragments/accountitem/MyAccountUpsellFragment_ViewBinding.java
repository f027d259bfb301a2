package mv.com.dhiraagu.dhiraagu.homefragments.accountitem;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.b;
import butterknife.internal.c;

import mv.com.dhiraagu.app.R;

/**
 * button_sta gets its click handler here, so goDoRegister runs on tap with no listener set in the
 * fragment. buttonCTA gets none here; the fragment sets one after binding.
 */
public class MyAccountUpsellFragment_ViewBinding implements Unbinder {
  public MyAccountUpsellFragment_ViewBinding(final MyAccountUpsellFragment target, View source) {

    target.textMessage = c.e(source, R.id.loaderSubtitle, "field 'textMessage'", TextView.class);
    View view;
    view = c.d(source, R.id.button_sta, "field 'buttonSCTA' and method 'goDoRegister'");
    target.buttonSCTA = c.b(view, R.id.button_sta, "field 'buttonSCTA'", TextView.class);
    view.setOnClickListener(new b() {
      public void a(View v) {
        target.goDoRegister();
      }
    });
    target.buttonCTA = c.e(source, R.id.button_cta, "field 'buttonCTA'", Button.class);
  }
}
