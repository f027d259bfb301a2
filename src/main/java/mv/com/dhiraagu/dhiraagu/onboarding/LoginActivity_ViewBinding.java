/*
 * Binds the login screen's views to LoginActivity and wires its events. Typing in the mobile field
 * calls onEditMobileChanged, and three separate login buttons all call onLoginClick. The view and
 * watcher references are kept in fields because unbind needs those exact objects to detach them.
 * unbind may run only once per binding.
 */
package mv.com.dhiraagu.dhiraagu.onboarding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.b;
import butterknife.internal.c;

import com.google.android.material.textfield.TextInputLayout;

import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.widgets.CircularProgressButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private TextWatcher mobileTextWatcher;
  private LoginActivity target;
  private View viewEditMobile;
  private View viewLogin1;
  private View viewLogin2;
  private View viewLogin3;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;
    View view;
    view = c.d(source, R.id.edit_mobile, "field 'editMobileNumber' and method 'onEditMobileChanged'");
    viewEditMobile = view;
    target.editMobileNumber = c.b(view, R.id.edit_mobile, "field 'editMobileNumber'", EditText.class);
    // Only onTextChanged forwards to the activity; the other two callbacks do nothing.
    mobileTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditMobileChanged();
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    target.tiMobileNumber = c.e(source, R.id.ti_mobile, "field 'tiMobileNumber'", TextInputLayout.class);
    // All three buttons call the same onLoginClick with the clicked view, so the activity can tell
    // them apart only by that argument. Only button_login1 is also stored on the target.
    view = c.d(source, R.id.button_login1, "field 'buttonLoginNumber' and method 'onLoginClick'");
    viewLogin1 = view;
    target.buttonLoginNumber = c.b(view, R.id.button_login1, "field 'buttonLoginNumber'", CircularProgressButton.class);
    view.setOnClickListener(new b() {
      public void a(View v) {
        target.onLoginClick(c.a(v, "doClick", 0, "onLoginClick", 0, Button.class));
      }
    });
    view = c.d(source, R.id.button_login2, "method 'onLoginClick'");
    viewLogin2 = view;
    view.setOnClickListener(new b() {
      public void a(View v) {
        target.onLoginClick(c.a(v, "doClick", 0, "onLoginClick", 0, Button.class));
      }
    });
    view = c.d(source, R.id.button_login3, "method 'onLoginClick'");
    viewLogin3 = view;
    view.setOnClickListener(new b() {
      public void a(View v) {
        target.onLoginClick(c.a(v, "doClick", 0, "onLoginClick", 0, Button.class));
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing this.target here makes a second unbind end in this exception instead of running the
    // teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are cleared first. The watcher and click listeners are then removed
    // through the saved view references, which still hold the views. button_login2 and
    // button_login3 have no target fields, so their saved references are the only way to reach
    // them.
    target.editMobileNumber = null;
    target.tiMobileNumber = null;
    target.buttonLoginNumber = null;

    ((TextView) viewEditMobile).removeTextChangedListener(mobileTextWatcher);
    mobileTextWatcher = null;
    viewEditMobile = null;
    viewLogin1.setOnClickListener(null);
    viewLogin1 = null;
    viewLogin2.setOnClickListener(null);
    viewLogin2 = null;
    viewLogin3.setOnClickListener(null);
    viewLogin3 = null;
  }
}
