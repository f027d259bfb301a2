/*
 * Looks up each view of the account detail screen in the given root and stores it in the matching
 * field of AccountDetailActivity, after the base constructor has filled the shared loader fields.
 * Every lookup here is required, so a layout that lacks one of these ids, or holds a widget of
 * another type under it, fails while binding rather than later. Three views also get click
 * listeners that forward to the activity's onBillPay, onPayAll and viewMoreExtendedRadio methods.
 * Each listener is debouncing, so quick repeated taps are not all delivered.
 */
package mv.com.dhiraagu.dhiraagu;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.widgets.AmillaSummaryView;

public class AccountDetailActivity_ViewBinding extends ContentLoaderActivity_ViewBinding {
    /**
     * The target is final so the anonymous listeners below can still call it after the constructor
     * returns; each listener keeps a reference to the activity for as long as its view keeps it.
     */
    public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
        // Binds the loader views and content container used by ContentLoaderActivity; Java runs it
        // before any field below is set.
        super(target, source);

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.graphContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.graphContainer, "field 'graphContainer'", LinearLayout.class);
        target.textServiceType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textServiceType, "field 'textServiceType'", TextView.class);
        // Kept as a plain View since no type is asked for; the AsType lookups also cast to the
        // named class and fail on a mismatch.
        target.containerBalance = butterknife.internal.Utils.findRequiredView(source, R.id.containerBalance, "field 'containerBalance'");
        // Field and id names differ: textCreditTitle reads the view with id
        // textTitleCreditBalance, and textCreditAmount the one with textValueCreditBalance.
        target.textCreditTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textTitleCreditBalance, "field 'textCreditTitle'", TextView.class);
        target.textCreditAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textValueCreditBalance, "field 'textCreditAmount'", TextView.class);
        target.containerBills = butterknife.internal.Utils.findRequiredView(source, R.id.containerBills, "field 'containerBills'");
        target.textAmountUnbilled = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textValueUnbilledCharges, "field 'textAmountUnbilled'", TextView.class);
        // The view is found once and used both for the field, after a checked cast to Button, and
        // for the listener, so the field and the listener always refer to the same view.
        View buttonBillsView = butterknife.internal.Utils.findRequiredView(source, R.id.buttonBills, "field 'buttonBills' and method 'onBillPay'");
        target.buttonBills = butterknife.internal.Utils.castView(buttonBillsView, R.id.buttonBills, "field 'buttonBills'", Button.class);
        // The debouncing listener ignores further taps until a re-enable posted to the main thread
        // has run, so a fast double tap calls onBillPay once.
        buttonBillsView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBillPay();
            }
        });
        // buttonReload gets no listener here; any click handling for it has to be set by the
        // activity itself.
        target.buttonReload = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonReload, "field 'buttonReload'", Button.class);
        target.imagePlanImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imagePlanImage, "field 'imagePlanImage'", ImageView.class);
        target.textPlanName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textPlanName, "field 'textPlanName'", TextView.class);
        target.buttonChangePlan = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonChangePlan, "field 'buttonChangePlan'", Button.class);
        target.containerPlan = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.containerPlan, "field 'containerPlan'", LinearLayout.class);
        target.imagePromoImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imagePromoImage, "field 'imagePromoImage'", ImageView.class);
        target.promoImageCard = butterknife.internal.Utils.findRequiredView(source, R.id.imagePromoImageCard, "field 'promoImageCard'");
        target.promoImageContainer = butterknife.internal.Utils.findRequiredView(source, R.id.imagePromoImageContainer, "field 'promoImageContainer'");
        target.dueBillContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.billDueItemContainer, "field 'dueBillContainer'", FrameLayout.class);
        // btnPayAll is bound as a plain View and the listener is set on the field itself; the
        // lookup message names both the field and onPayAll, so a missing id reports both uses.
        target.btnPayAll = butterknife.internal.Utils.findRequiredView(source, R.id.viewAllBills, "field 'btnPayAll' and method 'onPayAll'");
        target.btnPayAll.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayAll();
            }
        });
        target.containerPayAll = butterknife.internal.Utils.findRequiredView(source, R.id.containerViewAllBills, "field 'containerPayAll'");
        target.container5g = butterknife.internal.Utils.findRequiredView(source, R.id.container5g, "field 'container5g'");
        target.switchExtendedRadio = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.switchExtendedRadio, "field 'switchExtendedRadio'", SwitchCompat.class);
        target.containerPerks = butterknife.internal.Utils.findRequiredView(source, R.id.containerPerks, "field 'containerPerks'");
        target.imagePerkImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imagePerkImage, "field 'imagePerkImage'", ImageView.class);
        target.cardPerkImage = butterknife.internal.Utils.findRequiredView(source, R.id.imagePerkImageCard, "field 'cardPerkImage'");
        target.amillaContainer = butterknife.internal.Utils.findRequiredView(source, R.id.amillaBannerContainer, "field 'amillaContainer'");
        target.buttonAmillaClose = butterknife.internal.Utils.findRequiredView(source, R.id.buttonAmillaClose, "field 'buttonAmillaClose'");
        target.buttonAmillaTry = butterknife.internal.Utils.findRequiredView(source, R.id.buttonAmillaTry, "field 'buttonAmillaTry'");
        // Checked by type, so the plan_amilla_summary id must hold an AmillaSummaryView.
        target.amillaSummaryView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.plan_amilla_summary, "field 'amillaSummaryView'", AmillaSummaryView.class);
        // This button has no field; it is looked up only to attach the viewMoreExtendedRadio
        // listener, and a missing id still fails the bind.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.buttonExtendedRadio, "method 'viewMoreExtendedRadio'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewMoreExtendedRadio();
            }
        });
    }
}
