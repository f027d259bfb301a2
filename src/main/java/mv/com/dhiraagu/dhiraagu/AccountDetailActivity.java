/*
 * Shows the details of one customer account passed in the launch intent: plan, core balance, usage
 * per unit type, bills, perk banner and Amilla promotion. Each onResume runs loadAccountData,
 * which chains four requests with flatMap: subscription, then realtime balance, then bill
 * overview, then bill info. Each step stores its result in a field before the next request starts.
 * onBillInfoLoaded, or showBalanceError on failure, then calls bindBalance and showBillOverview,
 * which read those fields. Several navigation handlers clear the cached fields before leaving, and
 * the next onResume fetches everything again.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.internal.LinkedTreeMap;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.network.ApiClient;
import app.network.AppUtils;
import app.network.DataUnits;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mv.com.dhiraagu.api.models.billing.AccountSubscription;
import mv.com.dhiraagu.api.models.billing.BillInfo;
import mv.com.dhiraagu.api.models.billing.BillInfoOverview;
import mv.com.dhiraagu.api.models.billing.RealtimeBalance;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.amillapostpaid.AmillaActivity;
import mv.com.dhiraagu.dhiraagu.widgets.AmillaSummaryView;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;
import mv.com.dhiraagu.dhiraagu.widgets.BundlepurchaseDialog;

public class AccountDetailActivity extends ContentLoaderActivity {
    /**
     * Intent extra keys. ARG_ACCOUNT is required by onCreate; ARG_BILL and ARG_BILL_DETAIL can
     * pre-fill billOverview and billDetail before the first load replaces them.
     */
    public static String ARG_ACCOUNT = "arg.account";
    public static String ARG_BILL = "arg.bill";
    public static String ARG_BILL_DETAIL = "arg.billdetail";
    public static String ARG_BALANCE = "arg.balance";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textServiceType)
    TextView textServiceType;
    @BindView(R.id.textPlanName)
    TextView textPlanName;
    @BindView(R.id.container5g)
    View container5g;
    @BindView(R.id.containerBalance)
    View containerBalance;
    @BindView(R.id.containerPlan)
    LinearLayout containerPlan;
    @BindView(R.id.containerBills)
    View containerBills;
    @BindView(R.id.containerPayAll)
    View containerPayAll;
    @BindView(R.id.graphContainer)
    LinearLayout graphContainer;
    @BindView(R.id.buttonBills)
    Button buttonBills;
    @BindView(R.id.buttonChangePlan)
    Button buttonChangePlan;
    @BindView(R.id.buttonReload)
    Button buttonReload;
    @BindView(R.id.textCreditAmount)
    TextView textCreditAmount;
    @BindView(R.id.textAmountUnbilled)
    TextView textAmountUnbilled;
    @BindView(R.id.textCreditTitle)
    TextView textCreditTitle;
    @BindView(R.id.switchExtendedRadio)
    SwitchCompat switchExtendedRadio;
    @BindView(R.id.btnPayAll)
    View btnPayAll;
    @BindView(R.id.dueBillContainer)
    FrameLayout dueBillContainer;
    @BindView(R.id.promoImageContainer)
    View promoImageContainer;
    @BindView(R.id.imagePromoImage)
    ImageView imagePromoImage;
    @BindView(R.id.promoImageCard)
    View promoImageCard;
    @BindView(R.id.containerPerks)
    View containerPerks;
    @BindView(R.id.imagePerkImage)
    ImageView imagePerkImage;
    @BindView(R.id.cardPerkImage)
    View cardPerkImage;
    @BindView(R.id.amillaContainer)
    View amillaContainer;
    @BindView(R.id.buttonAmillaClose)
    View buttonAmillaClose;
    @BindView(R.id.buttonAmillaTry)
    View buttonAmillaTry;
    @BindView(R.id.imagePlanImage)
    ImageView imagePlanImage;
    @BindView(R.id.amillaSummaryView)
    AmillaSummaryView amillaSummaryView;

    /**
     * Set once in onCreate and read by almost every method, mostly for serviceNo and
     * serviceNoType.
     */
    private CustomerAccount account;
    /**
     * Set by onSubscriptionLoaded. bindBalance, addUsageSection and maybeShowAmillaPromo
     * dereference it, so they must run only after the load chain has passed its first step.
     */
    private AccountSubscription subscription;
    /**
     * Set by onBalanceLoaded and set to null by clearPerkSelection, openAddonPurchase and
     * openAmillaActivity; onResume loads it again.
     */
    private RealtimeBalance realtimeBalance;
    private BillInfoOverview billOverview;
    private BillInfo billDetail;
    /**
     * Remote flag, default true. It gates the change-plan button and the Amilla promo.
     */
    boolean amillaEnabled;

    @Override
    public void onBackPressed() {
        // Hides the loader overlay before the default back handling finishes the activity.
        hideLoader();
        super.onBackPressed();
    }

    @OnClick(R.id.viewAllBills)
    public void onPayAll() {
        // billOverview may still be null if the load chain has not reached the bill step.
        // billDetail is attached only when present.
        Intent intent = new Intent(this, PayallActivity.class);
        intent.putExtra("arg.overview", billOverview);
        if (billDetail != null)
            intent.putExtra("arg.billdetails", billDetail);
        startActivity(intent);
    }

    @OnClick(R.id.buttonBills)
    public void onBillPay() {
        Intent intent = new Intent(this, BillsActivity.class);
        intent.putExtra("arg.overview", billOverview);
        if (billDetail != null)
            intent.putExtra("arg.billdetails", billDetail);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        PreferenceUtils appConfig = PreferenceUtils.INSTANCE;
        appConfig.getRemoteBoolean("show_amilla_postpaid_promo", true);
        amillaEnabled = appConfig.getRemoteBoolean("amilla_enabled", true);
        // Without an account extra the activity finishes at once, because later steps read
        // account.serviceNo.
        if (getIntent().hasExtra(ARG_ACCOUNT))
            account = (CustomerAccount) getIntent().getSerializableExtra(ARG_ACCOUNT);
        else {
            finish();
            return;
        }
        if (getIntent().hasExtra(ARG_BILL))
            billOverview = (BillInfoOverview) getIntent().getSerializableExtra(ARG_BILL);
        if (getIntent().hasExtra(ARG_BILL_DETAIL))
            billDetail = (BillInfo) getIntent().getSerializableExtra(ARG_BILL_DETAIL);

        // The toolbar title is the service number rather than a fixed label.
        setTitle(account.serviceNo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 22 with a first result of 0, which is PackageManager.PERMISSION_GRANTED,
        // switches the extended radio toggle on. Empty or denied results leave it unchanged.
        if (requestCode == 22) {
            if (grantResults.length > 0
                    && grantResults[0] == 0) {
                switchExtendedRadio.setChecked(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground. This is why handlers that open other screens
        // can drop the cached balance and bill data.
        loadAccountData();
    }

    /**
     * The bills section is hidden when there is no overview, or when the balance is prepaid and
     * not hybrid. Postpaid, hybrid or a missing balance still show it.
     */
    private void showBillOverview(BillInfoOverview overview) {
        if (overview == null) {
            containerBills.setVisibility(View.GONE);
            return;
        }
        if (realtimeBalance != null && realtimeBalance.isPrepaid() && !realtimeBalance.isHybrid()) {
            containerBills.setVisibility(View.GONE);
            return;
        }
        containerBills.setVisibility(View.VISIBLE);
        // Formats with grouping in the default locale; for example 1234.5 becomes "MVR 1,234.50".
        textAmountUnbilled.setText(String.format("MVR %,.2f", overview.currentCharges));
        containerPayAll.setVisibility(View.VISIBLE);

    }

    private void bindBalance(RealtimeBalance balance) {
        // Falls back to the account's default product name when the balance has no product name.
        textServiceType.setText(balance.productName == null ? account.getDefaultProductName() : balance.productName);
        // The plan section needs both a product name and a primary offer.
        if (balance.productName != null && balance.primaryOffer != null) {
            //show plan layout
            containerPlan.setVisibility(View.VISIBLE);
            textPlanName.setText(balance.productName);
            // A non-null serviceNoType other than "CE" hides the change-plan button. Otherwise
            // only postpaid mobile subscriptions keep it. When amillaEnabled is false, the button
            // keeps its layout visibility.
            if (account != null && account.serviceNoType != null && !account.serviceNoType.equalsIgnoreCase("CE"))
                buttonChangePlan.setVisibility(View.GONE);
            else if (!subscription.isMobile() || !subscription.isPostPaid()) {
                buttonChangePlan.setVisibility(View.GONE);
            } else {
                if (amillaEnabled) {
                    buttonChangePlan.setVisibility(View.VISIBLE);
                    if (subscription.isAmilla()) {
                        buttonChangePlan.setText(R.string.customize);
                        imagePlanImage.setVisibility(View.GONE);
                        amillaSummaryView.setVisibility(View.VISIBLE);
                        // The summary view reports back through setChangePlanVisible, which can
                        // hide the button again after the summaries load.
                        amillaSummaryView.initSummaries(account.serviceNo, enabled -> setChangePlanVisible(enabled));
                    } else {
                        buttonChangePlan.setText(R.string.change_plan);
                        imagePlanImage.setVisibility(View.VISIBLE);
                        amillaSummaryView.setVisibility(View.GONE);
                    }
                    buttonChangePlan.setOnClickListener(this::onChangePlanClicked);
                }
            }
            try {
                // The same params bundle logs a "view_item" event with VALUE "Fail" or "Success".
                // Both listeners return false, so Glide still applies its own handling to
                // imagePlanImage.
                String url = "https://app-cdn.telco.example/plans/" + balance.getProductImageName();
                final Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, url);
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");

                RequestBuilder<Drawable> builder = Glide.with(this).load(url);
                builder.listener(
                        new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (e != null)
                                    e.printStackTrace();
                                imagePlanImage.setVisibility(View.GONE);
                                params.putString(FirebaseAnalytics.Param.VALUE, "Fail");
                                FirebaseAnalytics.getInstance(AccountDetailActivity.this).logEvent("view_item", params);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                params.putString(FirebaseAnalytics.Param.VALUE, "Success");
                                FirebaseAnalytics.getInstance(AccountDetailActivity.this).logEvent("view_item", params);
                                return false;
                            }
                        });
                builder.into(imagePlanImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The core balance card shows only when a balance named "core balance" exists. The reload
        // button is wired only for prepaid balances.
        RealtimeBalance.BalanceInfo coreBalance = balance.getBalanceByName("core balance");
        if (coreBalance != null) {
            containerBalance.setVisibility(View.VISIBLE);
            textCreditAmount.setText(String.format("MVR %.2f", coreBalance.available));
            textCreditTitle.setText(coreBalance.prefix);
            if (balance.isPrepaid()) {
                buttonReload.setVisibility(View.VISIBLE);
                buttonReload.setOnClickListener(this::openTopup);
            }
        }
        // bindBalance runs after every load, so old usage cards are removed first to avoid
        // duplicates.
        graphContainer.removeAllViews();
        // The last argument is the bundle category handed to the purchase button. addUsageSection
        // hides that button on Amilla subscriptions for categories 3 and 8.
        addUsageSection(balance.getBalanceInfoForUnittype(RealtimeBalance.UNITTYPE_BYTES), R.string.data_left, 8);
        addUsageSection(balance.getBalanceInfoForUnittype(RealtimeBalance.UNITTYPE_SECONDS), R.string.voice_mins_left, 3);
        addUsageSection(balance.getBalanceInfoForUnittype(RealtimeBalance.UNITTYPE_COUNT), R.string.sms_left, 2);

        showComboPerks();
        maybeShowAmillaPromo();
    }

    private void refreshPromo() {
        loadPromoBanner();
    }

    /**
     * Callers pass the remaining amount as used. "MB" and "GB" get two decimals; other units are
     * rounded to whole numbers. Worked case: ("GB", 2.5, "GB", 5.0) gives "2.50  / 5.00 GB",
     * because a matching unit is blanked. ("MB", 500, "GB", 5) gives "500.00 MB / 5.00 GB".
     * ("min", 30, "min", 60) gives "30  / 60 min".
     */
    private String formatUsage(String unit, double used, String allowanceunit, double allowance) {
        // Equal values in the same unit show only the allowance, for example "5.00 GB".
        if (used == allowance && unit.equalsIgnoreCase(allowanceunit))
            return String.format(Locale.US, "%.2f %s", allowance, allowanceunit);
        String format = unit.equalsIgnoreCase("mb") || unit.equalsIgnoreCase("gb") ? "%.2f %s / %.2f %s" : "%.0f %s / %.0f %s";
        return String.format(Locale.US, format, used, unit.equalsIgnoreCase(allowanceunit) ? "" : unit, allowance, allowanceunit);
    }


    private void purchaseBundle(int unitType, View view) {
        // Opens the bundle dialog for the current balance. Its dismissal callback is
        // clearPerkSelection.
        showBundlePurchase(realtimeBalance, unitType);
    }

    /**
     * Callback for AmillaSummaryView.initSummaries. Any exception from changing visibility is
     * swallowed, and the method returns null as the callback result.
     */
    private Object setChangePlanVisible(Boolean enabled) {
        try {
            buttonChangePlan.setVisibility(enabled ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {

        }
        return null;
    }

    private void onChangePlanClicked(View view) {
        openAmillaActivity();
    }

    @OnClick(R.id.buttonExtendedRadio)
    public void viewMoreExtendedRadio() {
        Intent browser = new Intent(Intent.ACTION_VIEW);
        // The target URL comes from the details_5g string resource and opens in whichever app
        // handles ACTION_VIEW.
        browser.setData(Uri.parse(getString(R.string.details_5g)));
        startActivity(browser);
    }

    private void openTopup(View view) {
        Intent intent = new Intent(this, TopupActivity.class);
        intent.putExtra("arg.number", account.serviceNo);
        startActivity(intent);
    }

    @Override
    public void onRetry() {
        // Retry from the loader screen reruns the whole four-step chain.
        loadAccountData();
    }

    /**
     * Stores the subscription before the balance request. A failed balance request is replaced by
     * new RealtimeBalance(true), so the chain still goes on to the bill requests.
     */
    private Single<RealtimeBalance> onSubscriptionLoaded(AccountSubscription subscription) throws Exception {
        this.subscription = subscription;
        return ApiClient.getApi().getRealtimeBalanceRx(account.serviceNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(t -> {
                    t.printStackTrace();
                })
                .onErrorReturnItem(new RealtimeBalance(true));
    }

    /**
     * Stores the balance, then requests the bill overview. This request has no fallback item, so
     * its failure ends the chain in onLoadError. Its result is delivered on a new thread.
     */
    private Single<BillInfoOverview> onBalanceLoaded(RealtimeBalance balance) throws Exception {
        this.realtimeBalance = balance;

        return ApiClient.getApi().getBillOverviewRx(account.serviceNo)
                .subscribeOn(Schedulers.io())
                .doOnError(t -> {
                    t.printStackTrace();
                })
                .observeOn(Schedulers.newThread());
    }

    /**
     * Looks up bill info by the overview's account number. A failure yields an empty BillInfo, so
     * onBillInfoLoaded still runs.
     */
    private Single<BillInfo> onBillOverviewLoaded(BillInfoOverview billInfoOverview) throws Exception {
        this.billOverview = billInfoOverview;

        return ApiClient.getApi().getLiberateBillInfoRx(billOverview.accountNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(t -> {
                    t.printStackTrace();
                })
                .onErrorReturnItem(new BillInfo());
    }

    private void onBillInfoLoaded(BillInfo billInfo) throws Exception {
        hideLoader();
        // For service types other than "TP" and "IN", a missing, blank or message-bearing balance
        // shows an error screen with no retry label instead of binding. "TP" and "IN" accounts
        // bind anyway.
        if (!account.serviceNoType.equals("TP") && !account.serviceNoType.equals("IN") && (realtimeBalance == null || realtimeBalance.blank || realtimeBalance.message != null)) {
            showLoaderImage(getString(R.string.error),
                    getString(R.string.loading_error_detail_acc), null, null);
            showLoader();
            return;
        }

        // billDetail is replaced only after the balance check passes.
        billDetail = billInfo;
        bindBalance(realtimeBalance);
        showBillOverview(billOverview);
    }

    private void showBalanceError() {
        hideLoader();
        // Same check as onBillInfoLoaded, but this error screen offers a retry label. Otherwise it
        // binds whatever balance and overview were stored before the failure.
        if (!account.serviceNoType.equals("TP") && !account.serviceNoType.equals("IN") && (realtimeBalance == null || realtimeBalance.blank || realtimeBalance.message != null)) {
            showLoaderImage(getString(R.string.error),
                    getString(R.string.loading_error_detail), null,
                    getString(R.string.retry));
            showLoader();
            return;
        }

        bindBalance(realtimeBalance);
        showBillOverview(billOverview);
    }

    private void onLoadError(Throwable t) throws Exception {
        t.printStackTrace();
        // The error can arrive off the main thread, for example after onBalanceLoaded's
        // observeOn(newThread). It is therefore posted to the main looper before views are
        // touched.
        new Handler(Looper.getMainLooper()).post(this::showBalanceError);
    }

    private void openPromoWebview(String promo_url, String promo_page_title, View view) {
        // Passes the service number as a "serviceNumber=" parameter string alongside the promo URL
        // and title.
        GenericWebviewActivity.start(this, promo_url, "serviceNumber=" + account.serviceNo, promo_page_title);
    }

    /**
     * Dismissal callback of the bundle dialog. It hides the perks card and drops the cached data,
     * which the next onResume reloads.
     */
    private void clearPerkSelection(View view) {
        containerPerks.setVisibility(View.GONE);
        realtimeBalance = null;
        billOverview = null;
        billDetail = null;
    }

    private void dismissAmillaPromo(String dismissKey, View view) {
        // Writes "YES" under the per-number key that maybeShowAmillaPromo checks, so the promo
        // stays hidden for this service number.
        PreferenceUtils.INSTANCE.savePref(dismissKey, "YES");
        amillaContainer.setVisibility(View.GONE);
    }

    private void onAmillaTryClicked(View view) {
        openAmillaActivity();
    }

    private void openAddonPurchase(View view) {
        Intent intent = new Intent(this, AddonPurchaseActivity.class);
        intent.putExtra(AddonPurchaseActivity.EXTRA_SERVICE_NO, account);
        intent.putExtra(AddonPurchaseActivity.EXTRA_BALANCE, realtimeBalance);
        // Passes 28 as the add-on type together with the whole account and balance.
        intent.putExtra(AddonPurchaseActivity.EXTRA_TYPE, 28);
        startActivity(intent);

        // Cleared after startActivity; the fields are refilled when this screen resumes.
        realtimeBalance = null;
        billOverview = null;
        billDetail = null;
    }

    private void loadAccountData() {
        // The promo banner is refreshed from preferences on each load, independently of the
        // request chain.
        showDefaultLoader();
        refreshPromo();
        // A failed subscription request becomes an empty AccountSubscription, so the balance
        // request always runs. The combined subscription is added to disposables.
        disposables.add(ApiClient.getApi().getSubscriberAccountRx(account.serviceNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(t -> {
                    t.printStackTrace();
                })
                .onErrorReturnItem(new mv.com.dhiraagu.api.models.billing.AccountSubscription())
                .flatMap(this::onSubscriptionLoaded)
                .flatMap(this::onBalanceLoaded)
                .flatMap(this::onBillOverviewLoaded)
                .subscribe(this::onBillInfoLoaded, this::onLoadError));


    }

    private void loadPromoBanner() {
        String promo_banner = PreferenceUtils.INSTANCE.getStringPref("detail_promo_image", "");
        String promo_url = PreferenceUtils.INSTANCE.getStringPref("detail_promo_url", "");
        String promo_page_title = PreferenceUtils.INSTANCE.getStringPref("detail_promo_title", "");
        // The banner shows only when both the image and the target URL preferences are non-empty;
        // an empty title is still passed through.
        if (TextUtils.isEmpty(promo_banner) || TextUtils.isEmpty(promo_url))
            promoImageContainer.setVisibility(View.GONE);
        else {
            promoImageContainer.setVisibility(View.VISIBLE);
            try {
                Glide.with(this).load(promo_banner).into(imagePromoImage);
                promoImageCard.setOnClickListener(view -> openPromoWebview(promo_url, promo_page_title, view));
            } catch (Exception ignored) {

            }
        }


    }


    /**
     * Picks the bar drawable by unit type: data, voice and SMS each have their own, and any other
     * type gets the generic bar.
     */
    private void applyUsageProgressStyle(ProgressBar progressBar, int unitType) {
        switch (unitType) {
            case RealtimeBalance.UNITTYPE_BYTES:
                progressBar.setProgressDrawable(VectorDrawableCompat.create(getResources(), R.drawable.progressdrawable_linearbar_data, null));
                break;
            case RealtimeBalance.UNITTYPE_SECONDS:
                progressBar.setProgressDrawable(VectorDrawableCompat.create(getResources(), R.drawable.progressdrawable_linearbar_voice, null));
                break;
            case RealtimeBalance.UNITTYPE_COUNT:
                progressBar.setProgressDrawable(VectorDrawableCompat.create(getResources(), R.drawable.progressdrawable_linearbar_sms, null));
                break;
            default:
                progressBar.setProgressDrawable(VectorDrawableCompat.create(getResources(), R.drawable.progressdrawable_linearbar, null));
                break;
        }
    }


    private void showBundlePurchase(RealtimeBalance balance, int category) {

        BundlepurchaseDialog.showPurchaseDialog(this, getSupportFragmentManager(), balance, account, subscription,
                this::clearPerkSelection);
    }

    /**
     * With an empty list, the card shows only its no-add-on disclaimer. Otherwise one usage row is
     * inflated per entry into containerData.
     */
    private void populateUsageCards(View parent, ArrayList<RealtimeBalance.BalanceInfo> infos) {
        TextView textCardTitle = parent.findViewById(R.id.textCardTitle);
        if (infos.size() == 0) {
            TextView textCardNoAddonDisclaimer = parent.findViewById(R.id.textCardNoAddonDisclaimer);
            textCardNoAddonDisclaimer.setVisibility(View.VISIBLE);
        } else {
            LinearLayout containerData = parent.findViewById(R.id.containerData);
            for (RealtimeBalance.BalanceInfo balanceInfo : infos) {
                View usageItemLayout = LayoutInflater.from(this).inflate(R.layout.card_usage_graphitem, containerData, false);
                TextView textPrefix = usageItemLayout.findViewById(R.id.textPrefix);
                TextView textPostfix = usageItemLayout.findViewById(R.id.textPostfix);
                TextView textBartext = usageItemLayout.findViewById(R.id.textBartext);
                ProgressBar progressBar = usageItemLayout.findViewById(R.id.progressBar);

                textPrefix.setText(String.format("%s %s", balanceInfo.prefix, TextUtils.isEmpty(balanceInfo.postfix) ? "" : balanceInfo.postfix));
                applyUsageProgressStyle(progressBar, balanceInfo.unitType);

                AppUtils.Usage allowance = AppUtils.buildUsage(balanceInfo.allowance, balanceInfo.unitType);
                int progress;
                double usedAmount = balanceInfo.used;
                // Fixes for all overused remaining
                if (balanceInfo.used < 0) {
                    double allowanceAndExcess = balanceInfo.allowance + Math.abs(balanceInfo.used);
                    allowance = AppUtils.buildUsage(allowanceAndExcess, balanceInfo.unitType);
                    usedAmount = 0;
                    progress = 100;
                } else if (balanceInfo.available == balanceInfo.allowance || balanceInfo.allowance == 0)
                    progress = balanceInfo.allowance == 0 ? 0 : 100;
                else
                    progress = (int) (balanceInfo.available >= 0 ? (balanceInfo.available / balanceInfo.allowance) * 100 : 0);
                final int finalProgress = progress;
                // Progress is set through post so it applies once the bar is attached and laid
                // out.
                progressBar.post(() -> {
                    progressBar.setMax(100);
                    progressBar.setProgress(finalProgress);
                });

                // Unlimited broadband overrides the computed progress with a full bar. The text
                // shows the amount the usedAmount variable holds, followed by "/ Unlimited".
                if (realtimeBalance.isBBUnlimited()) {
                    progressBar.post(() -> {
                        progressBar.setMax(100);
                        progressBar.setProgress(100);
                    });
                    AppUtils.Usage used = AppUtils.buildUsage(usedAmount, balanceInfo.unitType);
                    textBartext.setText(String.format(Locale.US, "%.2f %s / Unlimited", used.amount, used.unit));
                } else {
                    // Negative availability is clamped to 0 before formatting.
                    AppUtils.Usage formattedAvailable = AppUtils.buildUsage(balanceInfo.available >= 0 ? balanceInfo.available : 0, balanceInfo.unitType);

                    textBartext.setText(formatUsage(formattedAvailable.unit, formattedAvailable.amount, allowance.unit, allowance.amount));
                }
                // Fixes for all overused remaining ends
                if (balanceInfo.hideBalanceInfo)
                    textBartext.setVisibility(View.GONE);
                if (!realtimeBalance.isBBUnlimited()) { // weed out unlimited FBB allowances
                    // With no expiry, or on a broadband account, the count is the days left in the
                    // current month. For example, day 28 of a 30-day month gives "Expires in 2
                    // days", and the last day gives "0 day".
                    if (TextUtils.isEmpty(balanceInfo.expiryDateTime) || account.isBroadbandType()) {
                        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH) - Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        textPostfix.setText(String.format(Locale.US, "Expires in %d %s", days, days > 1 ? "days" : "day"));
                    } else {
                        try {
                            Date expiryDate = DataUnits.parseDate(balanceInfo.expiryDateTime);
                            Date currDate = new Date();
                            long diff = expiryDate.getTime() - currDate.getTime();
                            // TimeUnit.convert truncates, so 36 hours left shows "1 day". An
                            // expiry already past gives a negative count.
                            long validDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                            textPostfix.setText(String.format(Locale.US, "Expires in %d %s", validDays, validDays > 1 ? "days" : "day"));
                        } catch (ParseException e) {
                            // If the date cannot be parsed, the raw expiry string is shown instead
                            // of a day count.
                            textPostfix.setText(String.format("Expires on %s", balanceInfo.expiryDateTime));
                        }
                    }
                } else {
                    textPostfix.setText(null);
                    textCardTitle.setText(R.string.data_used);
                }
                // Rows are added through post and the bar is invalidated afterwards, so the
                // progress set earlier is redrawn after attachment.
                containerData.post(() -> {
                    containerData.addView(usageItemLayout);
                    progressBar.post(progressBar::invalidate);
                });
            }
        }
    }


    private void maybeShowAmillaPromo() {
        // The dismissal flag is stored per service number, so dismissing the promo on one number
        // does not hide it for others.
        String dismissKey = "AMILLA_SHOWED_" + account.serviceNo;
        String showPromo = PreferenceUtils.INSTANCE.getStringPref(dismissKey, "NO");
        if (showPromo.equals("YES") || !amillaEnabled) {
            amillaContainer.setVisibility(View.GONE);
            return;
        }

        // Only postpaid mobile subscriptions that are not already Amilla see the promo. The close
        // and try listeners are attached for every postpaid subscription.
        if (subscription.isPostPaid()) {
            if (!subscription.isMobile()) {
                amillaContainer.setVisibility(View.GONE);

            } else if (!subscription.isAmilla()) {
                amillaContainer.setVisibility(View.VISIBLE);
            } else {
                amillaContainer.setVisibility(View.GONE);
            }
            buttonAmillaClose.setOnClickListener(v -> dismissAmillaPromo(dismissKey, v));
            buttonAmillaTry.setOnClickListener(v -> onAmillaTryClicked(v));
        } else
            amillaContainer.setVisibility(View.GONE);

    }

    private void showComboPerks() {
        LinkedTreeMap<String, Double> comboAllowances;
        List<String> perksList;
        try {
            // Combo perk rules come from a hashed preference. A read or cast failure, or a missing
            // entry, falls back to empty collections, and RealtimeBalance.isEligibleForPerks then
            // decides eligibility.
            HashMap<String, Object> comboPerks = PreferenceUtils.INSTANCE.getHashedPref("combo_perks");
            comboAllowances = (LinkedTreeMap<String, Double>) comboPerks.get("comboAllowance");
            perksList = (List<String>) comboPerks.get("perksList");
        } catch (Exception e) {
            e.printStackTrace();
            comboAllowances = new LinkedTreeMap<>();
            perksList = new ArrayList<>();
        }
        if (comboAllowances == null)
            comboAllowances = new LinkedTreeMap<>();
        if (perksList == null)
            perksList = new ArrayList<>();
        if (realtimeBalance != null && realtimeBalance.isEligibleForPerks(comboAllowances, perksList)) {
            containerPerks.setVisibility(View.VISIBLE);
            String launchCampaignPerksImage = "https://app-cdn.telco.example/promtions/free_perks_banner.jpg";
            // The perk banner is cached on disk with every strategy, and tapping it opens the
            // add-on purchase screen.
            Glide.with(this)
                    .load(launchCampaignPerksImage)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imagePerkImage);
            cardPerkImage.setOnClickListener(this::openAddonPurchase);
        } else
            containerPerks.setVisibility(View.GONE);

    }

    private void openAmillaActivity() {
        Intent intent = new Intent(this, AmillaActivity.class);
        intent.putExtra("ACCOUNT", account);
        intent.putExtra("REALTIME_BALANCE", realtimeBalance);
        startActivity(intent);
        // The balance is dropped after launching, so the next onResume fetches a fresh balance.
        realtimeBalance = null;
    }

    private void addUsageSection(ArrayList<RealtimeBalance.BalanceInfo> data, int title, int category) {
        // A card is added when entries exist, or for "CE" accounts even with no entries. In that
        // case populateUsageCards shows the no-add-on disclaimer.
        if ((data.size() != 0) || account.serviceNoType.equalsIgnoreCase("CE")) {
            View usageCard = LayoutInflater.from(this).inflate(R.layout.card_usage_detailcontainer, graphContainer, false);
            TextView textCardTitle = usageCard.findViewById(R.id.textCardTitle);
            textCardTitle.setText(title);
            populateUsageCards(usageCard, data);
            Button buttonPurchase = usageCard.findViewById(R.id.buttonPurchase);
            buttonPurchase.setOnClickListener(v -> purchaseBundle(category, v));
            // Amilla subscriptions cannot buy voice (3) or data (8) bundles from here.
            if (subscription.isAmilla() && (category == 3 || category == 8)) {
                buttonPurchase.setVisibility(View.GONE);
            }
            graphContainer.addView(usageCard);
        }
    }

}
