/*
 * Binds LoginDetailActivity's toolbar, login button, three input fields with their
 * TextInputLayouts, prompt labels and OTP resend views, and wires their events. A tap on the login
 * button calls onLoginClick with no argument. Any text change in the OTP, email or password field
 * calls the same onInputEdit, so the handler gets no hint of which field changed. unbind reverses
 * this by detaching every listener and clearing every field the constructor set.
 */
package mv.com.dhiraagu.dhiraagu.onboarding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.b;
import butterknife.internal.c;

import com.google.android.material.textfield.TextInputLayout;

import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.widgets.CircularProgressButton;

public class LoginDetailActivity_ViewBinding implements Unbinder {
  private LoginDetailActivity target;

  /**
   * Each field keeps its own watcher instance so unbind can pass that same instance to
   * removeTextChangedListener. A new anonymous watcher would not match the one that was added.
   */
  private TextWatcher otpTextWatcher;

  private TextWatcher emailTextWatcher;

  private TextWatcher passwordTextWatcher;

  public LoginDetailActivity_ViewBinding(final LoginDetailActivity target, View source) {
    this.target = target;
    View view;
    target.toolbar = c.e(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = c.d(source, R.id.button_login1, "field 'buttonLogin' and method 'onLoginClick'");
    target.buttonLogin = c.b(view, R.id.button_login1, "field 'buttonLogin'", CircularProgressButton.class);
    view.setOnClickListener(new b() {
      public void a(View v) {
        target.onLoginClick();
      }
    });
    view = c.d(source, R.id.edit_otp, "field 'editOTP' and method 'onInputEdit'");
    target.editOTP = c.b(view, R.id.edit_otp, "field 'editOTP'", EditText.class);
    // Only onTextChanged forwards; beforeTextChanged and afterTextChanged are empty here and in
    // the other two watchers.
    otpTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputEdit();
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(otpTextWatcher);
    view = c.d(source, R.id.edit_email, "field 'editEmail' and method 'onInputEdit'");
    target.editEmail = c.b(view, R.id.edit_email, "field 'editEmail'", EditText.class);
    emailTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputEdit();
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = c.d(source, R.id.edit_password, "field 'editPassword' and method 'onInputEdit'");
    target.editPassword = c.b(view, R.id.edit_password, "field 'editPassword'", EditText.class);
    passwordTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputEdit();
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    target.tiOTP = c.e(source, R.id.ti_otp, "field 'tiOTP'", TextInputLayout.class);
    target.tiEmail = c.e(source, R.id.ti_email, "field 'tiEmail'", TextInputLayout.class);
    target.tiPassword = c.e(source, R.id.ti_password, "field 'tiPassword'", TextInputLayout.class);
    target.labelPrompt = c.e(source, R.id.label_prompt, "field 'labelPrompt'", TextView.class);
    target.labelPromptDetail = c.e(source, R.id.label_prompt_detail, "field 'labelPromptDetail'", TextView.class);
    // resendContainer is stored as a plain View with no type argument, while the timer labels that
    // follow are TextViews.
    target.resendContainer = c.d(source, R.id.otp_resend_container, "field 'resendContainer'");
    target.timerText = c.e(source, R.id.otp_timertext, "field 'timerText'", TextView.class);
    target.timerTitle = c.e(source, R.id.otp_timertitle, "field 'timerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginDetailActivity target = this.target;
    // The target is held in a local so its fields can still be reached after this.target is
    // cleared.
    this.target = null;
    // Listeners are detached through the target's fields, so these steps need those fields still
    // set and must come before the fields are nulled below.
    target.buttonLogin.setOnClickListener(null);
    target.editOTP.removeTextChangedListener(otpTextWatcher);
    otpTextWatcher = null;
    target.editEmail.removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    target.editPassword.removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    target.toolbar = null;
    target.buttonLogin = null;
    target.editOTP = null;
    target.editEmail = null;
    target.editPassword = null;
    target.tiOTP = null;
    target.tiEmail = null;
    target.tiPassword = null;
    target.labelPrompt = null;
    target.labelPromptDetail = null;
    target.resendContainer = null;
    target.timerText = null;
    target.timerTitle = null;
  }
}
