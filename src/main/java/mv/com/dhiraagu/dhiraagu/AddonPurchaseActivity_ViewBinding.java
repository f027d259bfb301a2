/*
 * Binds the views of the add-on purchase screen to fields of AddonPurchaseActivity, after the base
 * constructor binds the shared loader views. These views are the toolbar and header, tabs with
 * their view pager, the credit balance block, the bundle texts, three two-column detail lines and
 * the add-on image with its fallback. All lookups are required and typed, so a missing id or a
 * widget of the wrong type fails at bind time. The submit button is the only view given a click
 * handler, which forwards to onPurchase.
 */
package mv.com.dhiraagu.dhiraagu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.widgets.CircularProgressButton;

public class AddonPurchaseActivity_ViewBinding extends ContentLoaderActivity_ViewBinding {
    public AddonPurchaseActivity_ViewBinding(final AddonPurchaseActivity target, View source) {
        // Binds the loader fields of ContentLoaderActivity; Java runs it before the screen's own
        // fields are set.
        super(target, source);

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_header, "field 'textHeader'", TextView.class);
        target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.layoutContainer = butterknife.internal.Utils.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
        target.textTitleCreditBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textTitleCreditBalance, "field 'textTitleCreditBalance'", TextView.class);
        target.textValueCreditBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textValueCreditBalance, "field 'textValueCreditBalance'", TextView.class);
        // Unlike AccountDetailActivity_ViewBinding, which keeps containerBalance as a plain View,
        // this screen requires it to be a LinearLayout.
        target.containerBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.containerBalance, "field 'containerBalance'", LinearLayout.class);
        // Field names differ from ids: textBundleTitle comes from textTitle, and the two allowance
        // fields from textAllowanceUnit and textAllowanceLarge.
        target.textBundleTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textBundleTitle'", TextView.class);
        target.textBundleAllowanceUnit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textAllowanceUnit, "field 'textBundleAllowanceUnit'", TextView.class);
        target.textBundleAllowanceLarge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textAllowanceLarge, "field 'textBundleAllowanceLarge'", TextView.class);
        target.textDetail1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textDetail1, "field 'textDetail1'", TextView.class);
        target.textDetail2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textDetail2, "field 'textDetail2'", TextView.class);
        target.textDetail3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textDetail3, "field 'textDetail3'", TextView.class);
        // Found once, then cast to CircularProgressButton for the field and given the debounced
        // onPurchase listener, so a second tap before the main thread runs again does not call
        // onPurchase twice.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onPurchase'");
        target.buttonSubmit = butterknife.internal.Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", CircularProgressButton.class);
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPurchase();
            }
        });
        target.bundleDetailContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bundleDetailContainer, "field 'bundleDetailContainer'", LinearLayout.class);
        // Each detail line is a LinearLayout with two TextView columns; the row and both columns
        // are bound separately, so each can be reached on its own.
        target.detailLine1Col1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detailLine1Col1, "field 'detailLine1Col1'", TextView.class);
        target.detailLine1Col2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detailLine1Col2, "field 'detailLine1Col2'", TextView.class);
        target.detailLine1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detailLine1, "field 'detailLine1'", LinearLayout.class);
        target.detailLine2Col1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detailLine2Col1, "field 'detailLine2Col1'", TextView.class);
        target.detailLine2Col2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detailLine2Col2, "field 'detailLine2Col2'", TextView.class);
        target.detailLine2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detailLine2, "field 'detailLine2'", LinearLayout.class);
        target.detailLine3Col1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detailLine3Col1, "field 'detailLine3Col1'", TextView.class);
        target.detailLine3Col2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detailLine3Col2, "field 'detailLine3Col2'", TextView.class);
        target.detailLine3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detailLine3, "field 'detailLine3'", LinearLayout.class);
        target.addonImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.addonImage, "field 'addonImage'", ImageView.class);
        // The fallback is bound as a plain View, so any kind of view can serve as this container.
        target.addonImageFallback = butterknife.internal.Utils.findRequiredView(source, R.id.addonImageFallbackContainer, "field 'addonImageFallback'");
    }
}
