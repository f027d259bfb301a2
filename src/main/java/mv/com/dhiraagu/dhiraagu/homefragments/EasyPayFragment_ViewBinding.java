/*
 * Connects the fragment to its inflated layout. Each annotated field gets its view, and the amount
 * and service-number fields get text watchers that call onAmountSet and onServiceChange on every
 * change. The submit button gets a debouncing click listener that calls onSubmit. unbind nulls
 * every field, detaches each listener added here and then calls the parent's unbind, so it must
 * not run twice.
 */
package mv.com.dhiraagu.dhiraagu.homefragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.widgets.CircularProgressButton;

public class EasyPayFragment_ViewBinding extends ContentLoaderFragment_ViewBinding {
  /**
   * The watchers and the views they are attached to are kept so unbind can remove exactly the
   * listeners added here.
   */
  private TextWatcher amountTextWatcher;

  private TextWatcher serviceNumberTextWatcher;

  private EasyPayFragment target;

  private View viewEditAmount;

  private View viewEditServiceNumber;

  private View viewButtonSubmit;

  /**
   * Utils.findRequiredView throws when an id is missing from the layout, and castView throws on a
   * wrong view type. So every id and type listed here must match the fragment's layout.
   */
  public EasyPayFragment_ViewBinding(final EasyPayFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.animationHeader = Utils.findRequiredViewAsType(source, R.id.animationHeader, "field 'animationHeader'", LottieAnimationView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textSubtitle = Utils.findRequiredViewAsType(source, R.id.textSubtitle, "field 'textSubtitle'", TextView.class);
    target.labelAccountNumber = Utils.findRequiredViewAsType(source, R.id.label_accountnumber, "field 'labelAccountNumber'", TextView.class);
    target.textAccountNumber = Utils.findRequiredViewAsType(source, R.id.text_accountnumber, "field 'textAccountNumber'", TextView.class);
    // The view is looked up once and then used both for the typed field and for registering the
    // watcher.
    view = Utils.findRequiredView(source, R.id.edit_amount, "field 'editAmount' and method 'onAmountSet'");
    target.editAmount = Utils.castView(view, R.id.edit_amount, "field 'editAmount'", EditText.class);
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAmountSet();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    viewEditAmount = view;
    target.tiServiceNumber = Utils.findRequiredViewAsType(source, R.id.ti_servicenumber, "field 'tiServiceNumber'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_servicenumber, "field 'editServiceNumber' and method 'onServiceChange'");
    target.editServiceNumber = Utils.castView(view, R.id.edit_servicenumber, "field 'editServiceNumber'", EditText.class);
    serviceNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onServiceChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(serviceNumberTextWatcher);
    viewEditServiceNumber = view;
    target.amountContainer = Utils.findRequiredView(source, R.id.containerAmount, "field 'amountContainer'");
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onSubmit'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", CircularProgressButton.class);
    viewButtonSubmit = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.gatewayImages = Utils.findRequiredViewAsType(source, R.id.gatewayImages, "field 'gatewayImages'", ImageView.class);
    target.amountWarning = Utils.findRequiredViewAsType(source, R.id.textAmountWarning, "field 'amountWarning'", TextView.class);
    target.containerHistory = Utils.findRequiredViewAsType(source, R.id.historyContainer, "field 'containerHistory'", LinearLayout.class);
    target.containerHistoryInner = Utils.findRequiredViewAsType(source, R.id.historyContainerInner, "field 'containerHistoryInner'", LinearLayout.class);
    target.containerAmounts = Utils.findRequiredView(source, R.id.containerReloadData, "field 'containerAmounts'");
    target.textRechargeAmount = Utils.findRequiredViewAsType(source, R.id.textRechargeAmount, "field 'textRechargeAmount'", TextView.class);
    target.textGSTAmount = Utils.findRequiredViewAsType(source, R.id.textGstAmount, "field 'textGSTAmount'", TextView.class);
    target.textTotalAmount = Utils.findRequiredViewAsType(source, R.id.textTotal, "field 'textTotalAmount'", TextView.class);
  }

  /**
   * A second call throws because target is already null. Afterwards the fragment's view fields are
   * null, so fragment code must not use them after unbinding.
   */
  @Override
  public void unbind() {
    EasyPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationHeader = null;
    target.textTitle = null;
    target.textSubtitle = null;
    target.labelAccountNumber = null;
    target.textAccountNumber = null;
    target.editAmount = null;
    target.tiServiceNumber = null;
    target.editServiceNumber = null;
    target.amountContainer = null;
    target.buttonSubmit = null;
    target.gatewayImages = null;
    target.amountWarning = null;
    target.containerHistory = null;
    target.containerHistoryInner = null;
    target.containerAmounts = null;
    target.textRechargeAmount = null;
    target.textGSTAmount = null;
    target.textTotalAmount = null;

    ((TextView) viewEditAmount).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    viewEditAmount = null;
    ((TextView) viewEditServiceNumber).removeTextChangedListener(serviceNumberTextWatcher);
    serviceNumberTextWatcher = null;
    viewEditServiceNumber = null;
    // Clearing the listener releases the anonymous class that holds a reference to the fragment.
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;

    super.unbind();
  }
}
