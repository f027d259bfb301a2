/*
 * Shows an account's outstanding total and bill list, and lets the user open a bill document or
 * start a bill payment. onCreate requires a BillInfoOverview extra and finishes immediately
 * without one. An optional BillInfo extra is shown directly; otherwise loadBillInfo fetches it.
 * Requests run on a new thread, deliver on the main thread and are added to the base class
 * disposables, and each handler hides the loader its request showed. BillAdapter row actions call
 * onPay, which downloads that bill and opens it in a web view, and onDetails, which starts a bill
 * payment.
 */
package mv.com.dhiraagu.dhiraagu;

import app.ui.adapters.BillAdapter;

import app.network.ApiClient;

import ui.binding.ListBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;

import mv.com.dhiraagu.api.models.billing.BillBinaryResponse;
import mv.com.dhiraagu.api.models.billing.BillInfo;
import mv.com.dhiraagu.api.models.billing.BillInfoOverview;
import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;

import io.reactivex.schedulers.Schedulers;

public class BillsActivity extends BaseLoaderActivity implements BillAdapter.BillActionListener {

    /**
     * Required: onCreate finishes the activity when it is missing, so the other methods read it
     * without checks.
     */
    private BillInfoOverview overview = null;
    /**
     * Once set by showBillInfo, loadBillInfo reuses it instead of making another request.
     * openTopup reads its total.
     */
    private BillInfo billInfo;

    private ListBinding binding;
    /**
     * Defaults to "S", and showBillInfo compares case-insensitively, so a missing extra passes
     * true to the adapter.
     */
    private String customerType = "S";

    private void onBillDownloaded(BillInfo.BillSummary _summary, BillBinaryResponse _data) throws Exception {
        // The title joins the account number and bill reference, e.g. account 7001 and reference
        // B12 give "7001 - B12".
        GenericWebviewActivity.open(
                this,
                String.format("%s - %s", overview.accountNumber, _summary.billReference),
                _data.decodeBinary()
        );
        hideLoader();
    }

    private void onBillDownloadFailed(Throwable _e) throws Exception {
        Toast.makeText(BillsActivity.this, "Error fetching bill data", Toast.LENGTH_SHORT).show();
        hideLoader();
    }

    private void onBillInfoLoaded(BillInfo _info) throws Exception {
        hideLoader();
        showBillInfo(_info);
    }

    private void onBillInfoFailed(Throwable _e) throws Exception {
        Toast.makeText(BillsActivity.this, "Error fetching bill data", Toast.LENGTH_SHORT).show();
        hideLoader();
    }

    private void onPayAllClick(View source) {
        openPayAll();
    }

    private void onTopupClick(View source) {
        openTopup();
    }

    private void loadBillInfo() {
        // Bill data passed in the intent or already loaded skips the network call entirely.
        if (billInfo != null) {
            hideLoader();
            showBillInfo(billInfo);
        } else {
            showDefaultLoader();
            getDisposables().add(
                    ApiClient.getApi()
                            .getLiberateBillInfoRx(overview.accountNumber)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    this::onBillInfoLoaded,
                                    this::onBillInfoFailed
                            )
            );
        }
    }

    private void showBillInfo(BillInfo _info) {
        billInfo = _info;
        // The empty-state text shows the overview's current charges, while the title shows the
        // fetched total. Locale.US with %,.2f turns 1234.5 into "MVR 1,234.50" on any device
        // locale.
        binding.emptyStateText.setText(String.format(Locale.US, "MVR %,.2f", overview.currentCharges));
        float totalOutstanding = _info.totalOutstanding;
        binding.titleText.setText(String.format(Locale.US, "MVR %,.2f", totalOutstanding));
        // The top-up button appears only when something is owed; a zero or negative total hides
        // it.
        binding.actionButton.setVisibility(totalOutstanding > 0 ? View.VISIBLE : View.GONE);

        boolean isSuspended = customerType.equalsIgnoreCase("s");
        BillAdapter adapter = new BillAdapter(_info.billSummaryDetails, isSuspended);
        adapter.setListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPay(BillInfo.BillSummary summary) {
        // The summary from the adapter does not carry the account, so it is copied in before use.
        summary.accountNumber = overview.accountNumber;
        summary.dueInDays();

        showDefaultLoader();
        getDisposables().add(
                ApiClient.getApi()
                        .downloadBill(overview.accountNumber, summary.billReference)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                _data -> this.onBillDownloaded(summary, _data),
                                this::onBillDownloadFailed
                        )
        );
    }

    @Override
    public void onDetails(BillInfo.BillSummary summary) {
        GatewayPaymentFactory factory = new GatewayPaymentFactory();
        factory.Type = GatewayPaymentFactory.TYPE_BILLPAY;

        factory.AccountNo = overview.accountNumber;
        // A bill with no dateCleared pays its outstanding balance; a cleared one uses the full
        // bill amount. For example, a bill of 500 with 200 left and no clear date sends 200.
        factory.Amount = String.valueOf(summary.dateCleared == null ? summary.billOutstanding : summary.billAmount);
        factory.ServiceNo = overview.number;
        factory.BillRef = summary.billReference;


        Intent intent = new Intent(BillsActivity.this, PurchaseProcessingActivity.class);
        intent.putExtra("arg.factory", factory);
        startActivity(intent);
    }

    public void openTopup() {
        Intent intent = new Intent(BillsActivity.this, TopupActivity.class);
        intent.putExtra("arg.account", overview);
        // Requires billInfo to be set. The total is formatted with two decimals in US locale, e.g.
        // 75.5 becomes "75.50".
        intent.putExtra("arg.amount", String.format(Locale.US, "%.2f", billInfo.totalOutstanding));
        startActivity(intent);
    }

    public void openPayAll() {
        Intent intent = new Intent(BillsActivity.this, PayallActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bindViews(
                binding.toolbarInclude.content,
                binding.toolbarInclude.subtitleText,
                binding.toolbarInclude.titleText,
                binding.toolbarInclude.icon,
                binding.toolbarInclude.animation,
                binding.contentScrollView,
                binding.toolbarInclude.actionButton
        );

        // The overview is checked before anything reads it, because every later step depends on
        // it.
        if (getIntent().hasExtra("arg.overview")) {
            overview = (BillInfoOverview) getIntent().getExtras().getSerializable("arg.overview");
        }
        if (overview == null) {
            supportFinishAfterTransition();
            return;
        }
        if (getIntent().hasExtra("arg.billdetails")) {
            billInfo = (BillInfo) getIntent().getExtras().getSerializable("arg.billdetails");
        }
        // getExtras() is non-null here because the arg.overview extra was found.
        customerType = getIntent().getExtras().getString("arg.customerType", "S");

        setTitle(String.format("Bills for %s", overview.number));
        // Runs before the layout manager is set. With cached bill data the adapter is attached
        // immediately.
        loadBillInfo();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.footerLayout.setOnClickListener(this::onPayAllClick);
        binding.actionButton.setOnClickListener(this::onTopupClick);
        Properties properties = new Properties();
        // Reports a PAGE_VISIT event to MoEngage with PageName "Bills".
        properties.addAttribute("PageName", "Bills");
        MoEAnalyticsHelper.INSTANCE.trackEvent(this, "PAGE_VISIT", properties);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _item) {
        if (_item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(_item);
    }
}
