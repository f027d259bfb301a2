/*
 * Shows one customer account as a card with SMS, voice and data usage graphs, a balance or
 * unbilled-charges figure, and a bill-due notice. On every resume or retry, loadAccountData chains
 * four API requests, and each step stores the previous result in a field before starting the next
 * request, so accountSubscription, realtimeBalance, billInfoOverview and billInfo fill in that
 * order. The last result reaches onBillInfoLoaded, which fills the views. A failed bill overview
 * request has no fallback, so it ends in onLoadError, which shows whatever already loaded or an
 * error with retry. customerAccount comes from the arguments written by newInstance and is read
 * from onCreateView on.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.accountitem;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.ApiClient;
import app.network.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mv.com.dhiraagu.api.models.billing.AccountSubscription;
import mv.com.dhiraagu.api.models.billing.BillInfo;
import mv.com.dhiraagu.api.models.billing.BillInfoOverview;
import mv.com.dhiraagu.api.models.billing.RealtimeBalance;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.AccountDetailActivity;
import mv.com.dhiraagu.dhiraagu.homefragments.ContentLoaderFragment;
import mv.com.dhiraagu.dhiraagu.widgets.BundlepurchaseDialog;
import mv.com.dhiraagu.dhiraagu.widgets.GradientProgressView;

/**
 * Uses the loader helpers inherited from ContentLoaderFragment (resetLoadDepth, showLoading,
 * hideLoader, showError, showContent) and overrides its onRetry hook.
 */
public class AccountFragment extends ContentLoaderFragment {

    @BindView(R.id.card_account)
    View card;

    @BindView(R.id.card_header)
    View cardHeader;

    /**
     * Gets the same percentage and text as progressBB; which of the two is visible depends on
     * isBroadbandType.
     */
    @BindView(R.id.dataGraph)
    GradientProgressView progressData;
    @BindView(R.id.textDataRemainingAmount)
    TextView textDataAmountRemaining;

    @BindView(R.id.voiceGraph)
    GradientProgressView progressVoice;
    @BindView(R.id.textVoiceRemainingAmount)
    TextView textVoiceAmountRemaining;

    @BindView(R.id.smsGraph)
    GradientProgressView progressSMS;
    @BindView(R.id.textSMSRemainingAmount)
    TextView textSMSAmountRemaining;

    @BindView(R.id.textServiceName)
    TextView textServiceName;
    @BindView(R.id.textServiceType)
    TextView textServiceType;

    /**
     * Its title switches to the "data used" string when broadband data is unlimited, because the
     * figure below it then shows usage instead of what remains.
     */
    @BindView(R.id.textbbTitleRemainingAmount)
    TextView textbbAmountTitleRemaining;
    @BindView(R.id.textbbRemainingAmount)
    TextView textbbAmountRemaining;

    @BindView(R.id.textbalance)
    TextView textBalance;
    @BindView(R.id.textbalance_title)
    TextView textBalanceTitle;

    @BindView(R.id.bbGraph)
    GradientProgressView progressBB;
    @BindView(R.id.bbGraphContainer)
    View progressBBContainer;

    @BindView(R.id.graphGrid)
    View graphGrid;

    @BindView(R.id.containerBalance)
    View containerBalance;
    @BindView(R.id.button_buymore)
    Button buttonBuyMore;
    @BindView(R.id.headerImage_left)
    ImageView headerImageLeft;

    @BindView(R.id.textbalance_billstate)
    TextView textBillState;

    /**
     * Shown only for TP and IN accounts once a bill overview has loaded.
     */
    @BindView(R.id.containerUnbilledLandline)
    View containerUnbilledLandline;

    @BindView(R.id.textAmountUnbilled)
    TextView textAmountUnbilledLandline;

    /**
     * Set once in onCreate from the fragment arguments and never reassigned; every load and view
     * update reads serviceNo and serviceNoType from it.
     */
    private CustomerAccount customerAccount;
    /**
     * These three hold the latest load's results and are read by onCardClick and buyMore. They are
     * not cleared when a new load starts, so until each step finishes they still hold the previous
     * load's values.
     */
    private RealtimeBalance realtimeBalance;
    private BillInfoOverview billInfoOverview;
    private BillInfo billInfo;

    /**
     * Holds the request chains so onDestroyView can dispose them before their callbacks touch
     * views that are no longer bound.
     */
    CompositeDisposable disposables2 = new CompositeDisposable();
    /**
     * Filled by the first step of the chain; if that request failed it is an empty
     * AccountSubscription. It is passed to the purchase dialog.
     */
    private AccountSubscription accountSubscription;

    /**
     * Runs on the main thread at the end of the chain. Accounts other than TP and IN need a usable
     * realtime balance (non-null, not blank, no message); without one they get the account error
     * with no retry label, and billInfo is not stored.
     */
    private void onBillInfoLoaded(BillInfo billInfo) throws Exception {
        hideLoader();
        if (!customerAccount.serviceNoType.equals("TP") && !customerAccount.serviceNoType.equals("IN")
                && (realtimeBalance == null || realtimeBalance.blank || realtimeBalance.message != null)) {
            // getString throws once the fragment is detached, so a late callback is caught here
            // instead of crashing.
            try{
                showError(getString(R.string.error), getString(R.string.loading_error_detail_acc), null, null);
                showContent();
            }catch (Exception e){
                e.printStackTrace();
            }
            return;
        }
        this.billInfo = billInfo;
        // Usage must be drawn first: updateUsageViews makes graphGrid and buttonBuyMore visible,
        // and updateBalanceViews then hides them again for TP and IN accounts.
        updateUsageViews(realtimeBalance);
        updateBalanceViews();
    }

    /**
     * Handles a failed load using whatever the chain stored before it failed. TP accounts are
     * drawn without a usable balance check, other accounts need one, and in every remaining case
     * the error is shown with a retry label.
     */
    private void showAccountOrError() {
        hideLoader();
        if (customerAccount != null) {
            if (customerAccount.getServiceNoType().equals("TP")) {
                updateUsageViews(realtimeBalance);
                updateBalanceViews();
                return;
            }
            if (realtimeBalance != null && !realtimeBalance.blank && realtimeBalance.message == null) {
                updateUsageViews(realtimeBalance);
                updateBalanceViews();
                return;
            }
        }
        try {
            showError(getString(R.string.error), getString(R.string.loading_error_detail), null, getString(R.string.retry));
            showContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The throwable is not inspected; posting to the main looper runs showAccountOrError on the
     * main thread on a later message-loop turn.
     */
    private void onLoadError(Throwable e) throws Exception {
        new Handler(Looper.getMainLooper()).post(this::showAccountOrError);
    }

    /**
     * Errors are handled per step: a failed subscription request becomes an empty
     * AccountSubscription, and a failed balance request becomes new RealtimeBalance(true), so both
     * let the chain continue. A failed bill overview request reaches onLoadError, and a failed
     * bill info request becomes an empty BillInfo.
     */
    private void loadAccountData() {
        resetLoadDepth();
        showLoading();
        // subscription -> realtime balance -> bill overview -> bill info
        disposables2.add(ApiClient.getApi()
                .getSubscriberAccountRx(customerAccount.serviceNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .onErrorReturnItem(new AccountSubscription())
                .flatMap(accountSubscription -> fetchRealtimeBalance(accountSubscription))
                .flatMap(realtimeBalance -> fetchBillOverview(realtimeBalance))
                .flatMap(billInfoOverview -> fetchBillInfo(billInfoOverview))
                .subscribe(
                        billinfo -> onBillInfoLoaded(billinfo),
                        e -> onLoadError(e)
                )
        );
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AccountFragment.
     */
    public static AccountFragment newInstance(CustomerAccount param1) {
        // The "param1" key must match the one onCreate reads.
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Has three independent blocks. First, TP and IN accounts with an overview swap the graphs and
     * buy-more button for the unbilled amount. Second, the core balance is shown if present,
     * otherwise unbilled charges for other non-broadband accounts. Third, a first unpaid bill due
     * within five days replaces the balance text with a due notice.
     */
    private void updateBalanceViews() {
        if ((customerAccount.serviceNoType.equalsIgnoreCase("TP") || customerAccount.serviceNoType.equalsIgnoreCase("IN"))
                && billInfoOverview != null) {
            graphGrid.setVisibility(View.GONE);
            buttonBuyMore.setVisibility(View.GONE);
            containerUnbilledLandline.setVisibility(View.VISIBLE);
            // Uses grouping: currentCharges 1234.5 gives "MVR 1,234.50", while the balance lines
            // below have no grouping and give "MVR 1234.50".
            textAmountUnbilledLandline.setText(String.format(Locale.US, "MVR %,.2f", billInfoOverview.currentCharges));
        }
        // The ternary covers a null realtimeBalance, which showAccountOrError can reach for TP
        // accounts.
        RealtimeBalance.BalanceInfo coreBalance = realtimeBalance != null ? realtimeBalance.getBalanceByName("core balance") : null;
        if (coreBalance != null) {
            containerBalance.setVisibility(View.VISIBLE);
            textBalance.setVisibility(View.VISIBLE);
            textBalanceTitle.setVisibility(View.VISIBLE);
            textBalance.setText(String.format(Locale.US, "MVR %.2f", coreBalance.available));
            textBalanceTitle.setText(coreBalance.prefix);
        } else if (billInfoOverview != null && !customerAccount.serviceNoType.equalsIgnoreCase("TP") && !customerAccount.serviceNoType.equalsIgnoreCase("IN") && !customerAccount.isBroadbandType()) {
            containerBalance.setVisibility(View.VISIBLE);
            textBalance.setVisibility(View.VISIBLE);
            textBalanceTitle.setVisibility(View.VISIBLE);
            textBalance.setText(String.format(Locale.US, "MVR %.2f", billInfoOverview.currentCharges));
            textBalanceTitle.setText(R.string.unbilled_charges);
        }
        if (billInfo != null) {
            BillInfo.BillSummary unpaid = billInfo.getFirstUnpaidBill();
            if (unpaid != null) {
                long daysUntilDue = unpaid.dueInDays();
                // With dueInDays 3 the text is "Bill due in 3 days" in grey. With 0 or a negative
                // value it shows the pending-due string in bold red. With 6 this block changes
                // nothing, leaving the balance text as the earlier blocks set it.
                if (daysUntilDue <= 5) {
                    containerBalance.setVisibility(View.VISIBLE);
                    textBillState.setVisibility(View.VISIBLE);
                    textBalance.setVisibility(View.GONE);
                    textBalanceTitle.setVisibility(View.GONE);

                    if (daysUntilDue > 0) {
                        textBillState.setText(String.format(Locale.US, "Bill due in %d days", daysUntilDue));
                        textBillState.setTextColor(ContextCompat.getColor(getContext(), R.color.greyTextSecondaryDarker));
                        textBillState.setTypeface(null, Typeface.NORMAL);
                    } else {
                        textBillState.setText(R.string.pending_due_bill);
                        textBillState.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryRedDark));
                        textBillState.setTypeface(null, Typeface.BOLD);
                    }
                }
            } else {
                // Hidden only when billInfo has no unpaid bill; a null billInfo leaves the notice
                // unchanged.
                textBillState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The parameter shadows the field and must be non-null. Bars show available divided by
     * allowance as a percentage: for example, 30 of 120 SMS gives 25. Any unlimited unit type
     * shows a full bar with "UNL".
     */
    private void updateUsageViews(RealtimeBalance realtimeBalance) {

        // CE accounts get a different header only when the balance reports prepaid; the other
        // header images are set in onCreateView.
        if (customerAccount.serviceNoType.equalsIgnoreCase("CE") && realtimeBalance.isPrepaid()) {
            headerImageLeft.setImageResource(R.drawable.card_header_background_left_ce);
        }

        RealtimeBalance.BalanceInfo smsBalance = realtimeBalance.getBalanceforUnittype(RealtimeBalance.UNITTYPE_COUNT);
        RealtimeBalance.BalanceInfo voiceBalance = realtimeBalance.getBalanceforUnittype(RealtimeBalance.UNITTYPE_SECONDS);
        RealtimeBalance.BalanceInfo dataBalance = realtimeBalance.getBalanceforUnittype(RealtimeBalance.UNITTYPE_BYTES);
        graphGrid.setVisibility(View.VISIBLE);

        // Falls back to the account's default product name when the balance carries none.
        textServiceType.setText(realtimeBalance.productName == null ? customerAccount.getDefaultProductName() : realtimeBalance.productName);


        if (realtimeBalance.unittypeIsUnlimited(RealtimeBalance.UNITTYPE_COUNT)) {
            progressSMS.setProgress(100f);
            textSMSAmountRemaining.setText("UNL");
        } else {
            // The division is done in double and only the ratio is cast to float before scaling.
            progressSMS.setProgress((float) (smsBalance.available / smsBalance.allowance) * 100f);
            textSMSAmountRemaining.setText(String.format(Locale.US, "%,.0f", smsBalance.available));
        }

        if (realtimeBalance.unittypeIsUnlimited(RealtimeBalance.UNITTYPE_SECONDS)) {
            progressVoice.setProgress(100);
            textVoiceAmountRemaining.setText("UNL");
        } else {
            progressVoice.setProgress((float) (voiceBalance.available / voiceBalance.allowance) * 100f);
            // Seconds become whole minutes, truncated, so 125 seconds shows as 2.
            textVoiceAmountRemaining.setText(String.format(Locale.US, "%,d", TimeUnit.MINUTES.convert((long) voiceBalance.available, TimeUnit.SECONDS)));
        }

        {
            // Negative data availability is clamped to 0, so neither the bar nor the text goes
            // below zero.
            double checked = dataBalance.available >= 0 ? dataBalance.available : 0;

            if (realtimeBalance.isBBUnlimited()) {
                textbbAmountTitleRemaining.setText(R.string.data_used);
            }

            // Unlimited broadband reports the amount used instead of what remains, with a full
            // bar; AppUtils.buildUsage supplies the amount and unit shown.
            AppUtils.Usage bb = AppUtils.buildUsage(realtimeBalance.isBBUnlimited() ? dataBalance.used : checked, RealtimeBalance.UNITTYPE_BYTES);
            float percentageProgress = realtimeBalance.isBBUnlimited() ? 100f : (float) (checked / dataBalance.allowance) * 100f;

            String bbByteText = String.format(Locale.US, "%.1f %s", bb.amount, bb.unit);

            progressData.setProgress(percentageProgress);
            textDataAmountRemaining.setText(bbByteText);

            progressBB.setProgress(percentageProgress);
            textbbAmountRemaining.setText(bbByteText);
        }


        // Broadband accounts show only the single broadband graph in place of the three-graph
        // grid.
        if (customerAccount.isBroadbandType()) {
            graphGrid.setVisibility(View.GONE);
            progressBBContainer.setVisibility(View.VISIBLE);
        } else {
            progressBBContainer.setVisibility(View.GONE);
        }

        // Always made visible here; updateBalanceViews runs afterwards and may hide it for TP and
        // IN accounts.
        buttonBuyMore.setVisibility(View.VISIBLE);

    }


    /**
     * Stores the subscription, whatever its parameter is named, then requests the realtime
     * balance, substituting new RealtimeBalance(true) on error so the chain goes on.
     */
    private Single<RealtimeBalance> fetchRealtimeBalance(AccountSubscription billInfo) throws Exception {
        accountSubscription = billInfo;
        return ApiClient.getApi()
                .getRealtimeBalanceRx(customerAccount.serviceNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .onErrorReturnItem(new RealtimeBalance(true));
    }

    /**
     * Stores the balance before requesting the overview. Unlike the other steps this request has
     * no fallback, so its failure ends the chain in onLoadError.
     */
    private Single<BillInfoOverview> fetchBillOverview(RealtimeBalance realtimeBalance) throws Exception {
        this.realtimeBalance = realtimeBalance;
        return ApiClient.getApi()
                .getBillOverviewRx(customerAccount.serviceNo)
                .subscribeOn(Schedulers.io())
                .doOnError(Throwable::printStackTrace)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores the overview and uses its accountNumber for the bill info request; a failure yields
     * an empty BillInfo, which updateBalanceViews treats as having no unpaid bill.
     */
    private Single<BillInfo> fetchBillInfo(BillInfoOverview billInfoOverview) throws Exception {
        this.billInfoOverview = billInfoOverview;
        return ApiClient.getApi()
                .getLiberateBillInfoRx(this.billInfoOverview.accountNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(new BillInfo());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            customerAccount = (CustomerAccount) getArguments().getSerializable("param1");
        }
    }

    /**
     * Shows the service number and default product name right away, before any data loads. TP
     * accounts and broadband or IN accounts get their own header images; others keep the layout's
     * image.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_account, container, false);

        ButterKnife.bind(this, v);

        textServiceName.setText(customerAccount.serviceNo);
        textServiceType.setText(customerAccount.getDefaultProductName());

        if (customerAccount.serviceNo != null && customerAccount.serviceNoType != null) {
            if (customerAccount.serviceNoType.equalsIgnoreCase("TP")) {
                headerImageLeft.setImageResource(R.drawable.card_header_background_left_ts);
            } else if (customerAccount.isBroadbandType() || customerAccount.serviceNoType.equalsIgnoreCase("IN")) {
                headerImageLeft.setImageResource(R.drawable.card_header_background_left_ds);
            }
        }

        return v;
    }

    /**
     * Passes the current fields as they are, so before the chain finishes they may still be null
     * or hold the previous load's values.
     */
    @OnClick(R.id.button_buymore)
    void buyMore() {
        BundlepurchaseDialog.showPurchaseDialog(getContext(), getFragmentManager(), realtimeBalance, customerAccount, accountSubscription, null);
    }

    /**
     * Reloads on every resume, so coming back from the detail screen or the purchase dialog's flow
     * refreshes the card.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadAccountData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // clear disposes the pending chains but leaves the container usable, so the next
        // loadAccountData can add to it again.
        disposables2.clear();
    }

    @Override
    public void onRetry() {
        // Restarts the whole chain from the subscription request.
        loadAccountData();
    }

    @OnClick(R.id.card_account)
    public void onCardClick() {
        // The account is always attached; the balance and bill extras are attached only when
        // loaded, so the detail screen must handle them being absent.
        Intent intent = new Intent(getContext(), AccountDetailActivity.class);
        intent.putExtra(AccountDetailActivity.ARG_ACCOUNT, customerAccount);
        if (realtimeBalance != null)
            intent.putExtra(AccountDetailActivity.ARG_BALANCE, realtimeBalance);
        if (billInfoOverview != null)
            intent.putExtra(AccountDetailActivity.ARG_BILL, billInfoOverview);
        if (billInfo != null)
            intent.putExtra(AccountDetailActivity.ARG_BILL_DETAIL, billInfo);

        startActivity(intent);
    }
}
