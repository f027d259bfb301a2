/*
 * Binds R.layout.activity_login, whose root is a NestedScrollView, to typed fields: a
 * CircularProgressButton, two Buttons, a TextInputEditText with a separate TextInputLayout, two
 * TextViews and an ImageView. bind looks up the eight IDs in a fixed order and throws a
 * NullPointerException naming the first missing one. Otherwise it passes the views to the private
 * constructor, which stores them in final fields. Both inflate methods inflate the layout and then
 * delegate to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.widgets.CircularProgressButton;

public final class LoginFormBinding implements ViewBinding {
     private LoginFormBinding(NestedScrollView root, CircularProgressButton submitButton,
                              Button cancelButton, Button resetButton, TextInputEditText inputField,
                              TextView errorText, TextView helpText, ImageView logoImage,
                              TextInputLayout inputLayout) {
         this.root = root;
         this.submitButton=submitButton;
         this.cancelButton=cancelButton;
         this.resetButton=resetButton;
         this.inputField=inputField;
         this.errorText=errorText;
         this.helpText=helpText;
         this.logoImage=logoImage;
         this.inputLayout=inputLayout;
   }

   public static LoginFormBinding bind(View view) {
      int i;
      String s;
      i = R.id.button_login1;
      // The field names follow roles, not IDs. submitButton, cancelButton and resetButton are
      // R.id.button_login1, R.id.button_login2 and R.id.button_login3. errorText is
      // R.id.label_prompt, helpText is R.id.label_prompt_detail, and logoImage is R.id.logo.
      final CircularProgressButton submitButton = ViewBindings.findChildViewById(view, R.id.button_login1);
      if (submitButton != null) {
         i = R.id.button_login2;
          final Button cancelButton = ViewBindings.findChildViewById(view, R.id.button_login2);
         if (cancelButton != null) {
            i = R.id.button_login3;
             final Button resetButton = ViewBindings.findChildViewById(view, R.id.button_login3);
            if (resetButton != null) {
               i = R.id.edit_mobile;
                // inputField is R.id.edit_mobile and inputLayout is R.id.ti_mobile. They are two
                // separate required lookups, and bind does not derive one from the other.
                final TextInputEditText inputField = ViewBindings.findChildViewById(view, R.id.edit_mobile);
               if (inputField != null) {
                  i = R.id.label_prompt;
                   final TextView errorText = ViewBindings.findChildViewById(view, R.id.label_prompt);
                  if (errorText != null) {
                     i = R.id.label_prompt_detail;
                      final TextView helpText = ViewBindings.findChildViewById(view, R.id.label_prompt_detail);
                     if (helpText != null) {
                        i = R.id.logo;
                         final ImageView logoImage = ViewBindings.findChildViewById(view, R.id.logo);
                        if (logoImage != null) {
                           i = R.id.ti_mobile;
                            final TextInputLayout inputLayout = ViewBindings.findChildViewById(view, R.id.ti_mobile);
                           // Unlike most of the bindings in this package, the root here is cast to
                           // NestedScrollView. bind must therefore receive that layout's top view.
                           if (inputLayout != null)
                              return new LoginFormBinding((NestedScrollView)view, submitButton, cancelButton, resetButton, inputField, errorText, helpText, logoImage, inputLayout);
                        }
                     }
                  }
               }
            }
         }
      }
      // Example: a layout with no R.id.logo leaves i at R.id.logo after the seventh lookup returns
      // null, and that ID's name ends the message.
      s = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(s));
  }

  /**
   * With no parent, the root's layout params are not built for any container.
   */
  public static LoginFormBinding inflate(LayoutInflater layoutInflater) { return inflate(layoutInflater, null, false); }

  public static LoginFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
    // The view is inflated unattached so this call returns the layout root. A true b then attaches
    // it by hand, which requires a non-null viewGroup, and the view stays attached even if bind
    // throws.
    View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
    if(b) viewGroup.addView(inflate);
     return bind(inflate);
  }

  /**
   * Returns the same NestedScrollView that bind received.
   */
  @Override public NestedScrollView getRoot() { return root; }

    private final NestedScrollView root;
     public final CircularProgressButton submitButton;
     public final Button cancelButton, resetButton;
     public final TextInputEditText inputField;
     public final TextView errorText, helpText;
     public final ImageView logoImage;
     public final TextInputLayout inputLayout;
}
