/*
 * Links AccountFragment's bound fields to views in its inflated layout by id and wires its two
 * click handlers, after the parent binding has handled the inherited fields. Every lookup is
 * required: a missing id or a wrong view type throws, with the quoted field description in the
 * message. Clicks go through DebouncingOnClickListener, which drops repeated taps that arrive
 * together.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.accountitem;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.homefragments.ContentLoaderFragment_ViewBinding;
import mv.com.dhiraagu.dhiraagu.widgets.GradientProgressView;

public class AccountFragment_ViewBinding extends ContentLoaderFragment_ViewBinding {
  /**
   * ButterKnife.bind(this, v) in onCreateView builds this; super runs first so the fields of
   * ContentLoaderFragment are bound before this class's fields.
   */
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    super(target, source);

    View view;
    // The card stays a plain View; the same view is both stored in the field and given the
    // listener that opens the detail screen.
    target.card = Utils.findRequiredView(source, R.id.card_account, "field 'card' and method 'onCardClick'");
    view = target.card;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick();
      }
    });
    target.textServiceName = Utils.findRequiredViewAsType(source, R.id.textServiceName, "field 'textServiceName'", TextView.class);
    target.textServiceType = Utils.findRequiredViewAsType(source, R.id.textServiceType, "field 'textServiceType'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.textbalance, "field 'textBalance'", TextView.class);
    target.textBalanceTitle = Utils.findRequiredViewAsType(source, R.id.textbalance_title, "field 'textBalanceTitle'", TextView.class);
    target.headerImageLeft = Utils.findRequiredViewAsType(source, R.id.headerImage_left, "field 'headerImageLeft'", ImageView.class);
    target.cardHeader = Utils.findRequiredView(source, R.id.card_header, "field 'cardHeader'");
    target.graphGrid = Utils.findRequiredView(source, R.id.graphGrid, "field 'graphGrid'");
    target.progressData = Utils.findRequiredViewAsType(source, R.id.dataGraph, "field 'progressData'", GradientProgressView.class);
    target.textDataAmountRemaining = Utils.findRequiredViewAsType(source, R.id.textDataRemainingAmount, "field 'textDataAmountRemaining'", TextView.class);
    target.progressVoice = Utils.findRequiredViewAsType(source, R.id.voiceGraph, "field 'progressVoice'", GradientProgressView.class);
    target.textVoiceAmountRemaining = Utils.findRequiredViewAsType(source, R.id.textVoiceRemainingAmount, "field 'textVoiceAmountRemaining'", TextView.class);
    target.progressSMS = Utils.findRequiredViewAsType(source, R.id.smsGraph, "field 'progressSMS'", GradientProgressView.class);
    target.textSMSAmountRemaining = Utils.findRequiredViewAsType(source, R.id.textSMSRemainingAmount, "field 'textSMSAmountRemaining'", TextView.class);
    target.progressBBContainer = Utils.findRequiredView(source, R.id.bbGraphContainer, "field 'progressBBContainer'");
    target.progressBB = Utils.findRequiredViewAsType(source, R.id.bbGraph, "field 'progressBB'", GradientProgressView.class);
    target.textbbAmountTitleRemaining = Utils.findRequiredViewAsType(source, R.id.textbbTitleRemainingAmount, "field 'textbbAmountTitleRemaining'", TextView.class);
    target.textbbAmountRemaining = Utils.findRequiredViewAsType(source, R.id.textbbRemainingAmount, "field 'textbbAmountRemaining'", TextView.class);
    target.containerBalance = Utils.findRequiredView(source, R.id.containerBalance, "field 'containerBalance'");
    // Found as a View first so the same instance can get the listener; castView throws if it is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.button_buymore, "field 'buttonBuyMore' and method 'buyMore'");
    target.buttonBuyMore = Utils.castView(view, R.id.button_buymore, "field 'buttonBuyMore'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyMore();
      }
    });
    // These views are the ones updateBalanceViews shows or hides for landline and bill-due states.
    target.containerUnbilledLandline = Utils.findRequiredView(source, R.id.containerUnbilledLandline, "field 'containerUnbilledLandline'");
    target.textAmountUnbilledLandline = Utils.findRequiredViewAsType(source, R.id.textAmountUnbilled, "field 'textAmountUnbilledLandline'", TextView.class);
    target.textBillState = Utils.findRequiredViewAsType(source, R.id.textbalance_billstate, "field 'textBillState'", TextView.class);
  }
}
