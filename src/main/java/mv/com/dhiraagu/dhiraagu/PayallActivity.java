/*
 * Shows every bill with an outstanding balance, grouped by account, and lets the user pick bills
 * to pay together. BVModel feeds two observed streams: a loading state that drives the loader and
 * error view, and an account-to-bills map that rebuilds the list. Ticking a bill adds it to
 * selectedBills and recomputes the footer total. The pay button turns that selection into one
 * multi-bill payment request for the processing screen.
 */
package mv.com.dhiraagu.dhiraagu;

import ui.binding.ConfirmBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.network.DataUnits;

import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import mv.com.dhiraagu.api.models.billing.AccountServiceBillHolder;
import mv.com.dhiraagu.api.models.billing.BillInfo;
import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;
import mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents.BVModel;

/**
 * The selection list and view model are created in onCreate before the observers are attached, so
 * callbacks always find them set.
 */
public class PayallActivity extends BaseLoaderActivity {
    private ConfirmBinding binding;

    /**
     * Holds the bills the user has ticked, in ticking order; this list is also the input to the
     * total and to startPayment.
     */
    private ArrayList<BillInfo.BillSummary> selectedBills;
    private BVModel viewModel;

    private boolean anyOutstandingBills(HashMap<String, AccountServiceBillHolder> accountsMap) {
        for (String accountNo : accountsMap.keySet()) {
            // Returns on the first account that reports outstanding bills; an empty map returns
            // false.
            if (accountsMap.get(accountNo).hasOutstandingBills())
                return true;
        }
        return false;
    }

    private void onPayClick(View view) {
        startPayment();
    }

    // 0 = idle, 1 = loading, any other value = failure
    private void onPaymentStateChanged(Integer state) {
        if (state == null || state == 0)
            return;

        // A failure hides the loader before showing the error, so both are never on screen
        // together.
        if (state == 1) {
            showDefaultLoader();
        } else {
            hideLoader();
            showError(
                    getString(R.string.fail_title),
                    getString(R.string.refresh_data_failed_body),
                    null,
                    getString(R.string.retry)
            );
            setupRetryButton();
        }
    }

    private void onBillsLoaded(HashMap<String, AccountServiceBillHolder> accounts) {
        if (accounts != null){
            showAccounts(accounts);
        }
    }

    private void onBillCheckedChanged(BillInfo.BillSummary bill, CompoundButton button, boolean isChecked) {
        // remove takes out the first equal entry, so unticking undoes the matching add; the total
        // is then summed again from the whole list.
        if (isChecked)
            selectedBills.add(bill);
        else selectedBills.remove(bill);
        updateTotal();
    }

    /**
     * Ticking the box this way fires its checked-change listener, so the row and the box share one
     * selection path.
     */
    private static void toggleCheckBox(CheckBox checkBox, View view) {
        checkBox.toggle();
    }

    /**
     * Runs after layout (it is posted), when getLineCount is known; a service list wrapping to two
     * or more lines is clamped to one line with a more button.
     */
    private static void expandIfTruncated(TextView tv, TextView moreButton) {
        if (tv.getLineCount() > 1) {
            moreButton.setVisibility(View.VISIBLE);
            tv.setMaxLines(1);

            moreButton.setOnClickListener(v -> collapseDescription(tv, moreButton, v));
        }
    }

    private static void collapseDescription(TextView serviceNoTv, TextView moreButton, View v) {
        // Lets the full service list show again, up to 20 lines, and hides the button, which
        // cannot be shown again for this card.
        serviceNoTv.setMaxLines(20);
        moreButton.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
        refreshBills();
    }

    private void refreshBills() {
        viewModel.fetchData();
    }

    private void updateTotal() {
        // Example: ticked bills of 1000.00 and 234.50 give "MVR 1,234.50"; with nothing ticked the
        // footer reads "MVR 0.00".
        float totalAmtFloat = 0f;
        for (BillInfo.BillSummary bill : selectedBills) {
            totalAmtFloat += bill.billOutstanding;
        }

        binding.footerText.setText(String.format(Locale.US, "MVR %,.2f", totalAmtFloat));
    }

    private void showAccounts(HashMap<String, AccountServiceBillHolder> accountsMap) {
        hideLoader();
        // Each delivery rebuilds the screen, so old cards and ticks are cleared and the total
        // reset first; otherwise rows would repeat and a hidden bill could stay in the payment.
        binding.bodyLayout.removeAllViews();
        selectedBills.clear();
        updateTotal();

        // With nothing owed anywhere, an empty-state message with a retry button replaces the
        // list.
        if (!anyOutstandingBills(accountsMap)) {
            showError("", getString(R.string.no_outstanding_bills_msg), ContextCompat.getDrawable(this, R.drawable.ic_month29), null);
            setupRetryButton();
            return;
        }

        for (String accountNo : accountsMap.keySet()) {
            View accountView = LayoutInflater.from(this).inflate(R.layout.bp_account_layout, binding.bodyLayout, false);
            TextView acctNoTv = accountView.findViewById(R.id.account_no_tv);
            acctNoTv.setText(String.format("Account No: %s", accountNo));

            TextView serviceNoTv = accountView.findViewById(R.id.service_no_tv);
            serviceNoTv.setText(TextUtils.join(", ", accountsMap.get(accountNo).serviceNos));

            LinearLayout billListLay = accountView.findViewById(R.id.bills_lay);

            DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);

            // An account with no bill details is skipped before its card is added, so it does not
            // appear.
            if (accountsMap.get(accountNo).bills == null
                    || accountsMap.get(accountNo).bills.billSummaryDetails == null)
                continue;

            for (BillInfo.BillSummary bill : accountsMap.get(accountNo).bills.billSummaryDetails) {
                // Paid or credit bills (zero or less) get no row and cannot be selected.
                if (bill.billOutstanding <= 0)
                    continue;

                // Stamps the owning account on the bill so startPayment can build each payment
                // line from the bill alone.
                bill.accountNumber = accountNo;

                View billListItemView = LayoutInflater.from(this).inflate(R.layout.bp_bill_list_itme_layout, billListLay, false);
                TextView billAmt = billListItemView.findViewById(R.id.bill_amt_tv);
                TextView billDate = billListItemView.findViewById(R.id.bill_date_tv);
                TextView billDue = billListItemView.findViewById(R.id.bill_due_tv);
                CheckBox selectSwitch = billListItemView.findViewById(R.id.bill_select_sw);

                billAmt.setText(String.format(Locale.US, "MVR %,.2f", bill.billOutstanding));

                try {
                    billDate.setText(String.format("%s", dateFormat.format(DataUnits.parseDate(bill.issueDate))));
                } catch (Exception e) {
                    billDate.setText(bill.issueDate);
                }

                long noOfDaysDue = bill.dueInDays();
                // Example: 3 gives "Due in 3 Days", -2 gives "Due 2 Days Ago"; 0 reads "Due in 0
                // Days".
                String due = String.format(noOfDaysDue >= 0
                                ? "Due in %d Days"
                                : "Due %d Days Ago",
                        Math.abs(noOfDaysDue));
                billDue.setText(due);
                int txtRes;
                // Bills due today or overdue use the warning color; only a positive day count gets
                // the normal color.
                if (noOfDaysDue <= 0) {
                    txtRes = R.color.billDueDateSoon;
                } else {
                    txtRes = R.color.billDueDateNormal;
                }
                billDue.setTextColor(ContextCompat.getColor(this, txtRes));

                // Each listener captures its own bill, so ticking adds exactly that bill object.
                selectSwitch.setOnCheckedChangeListener((button, isChecked) -> onBillCheckedChanged(bill, button, isChecked));
                billListItemView.setOnClickListener(v -> toggleCheckBox(selectSwitch, v));

                billListLay.addView(billListItemView);
            }

            binding.bodyLayout.addView(accountView);
            TextView moreButton = accountView.findViewById(R.id.more_button);
            serviceNoTv.post(() -> expandIfTruncated(serviceNoTv, moreButton));
        }
    }

    /**
     * Builds a parent request of the multi-bill type, holding one child per ticked bill in ticking
     * order; with nothing ticked it still starts processing with an empty Payments list.
     */
    public void startPayment() {
        GatewayPaymentFactory gatewayPaymentFactory = new GatewayPaymentFactory();
        gatewayPaymentFactory.Type = GatewayPaymentFactory.TYPE_BILLPAY_MULTI;

        gatewayPaymentFactory.Payments = new ArrayList<>();

        for (BillInfo.BillSummary bill : selectedBills) {
            GatewayPaymentFactory gatewayPaymentFactory1 = new GatewayPaymentFactory();
            gatewayPaymentFactory1.AccountNo = bill.accountNumber;
            gatewayPaymentFactory1.Billref = bill.billReference;
            // Amounts use a dot and no grouping, so 1234.5 is sent as "1234.50", unlike the
            // "1,234.50" shown on screen.
            gatewayPaymentFactory1.Amount = String.format(Locale.US, "%.2f", bill.billOutstanding);
            gatewayPaymentFactory.Payments.add(gatewayPaymentFactory1);
        }

        Intent confroundttent = new Intent(this, PurchaseProcessingActivity.class);
        // The processing screen reads the request back under the "arg.factory" key.
        confroundttent.putExtra("arg.factory", gatewayPaymentFactory);
        startActivity(confroundttent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        binding.submitButton.setOnClickListener(this::onPayClick);

        // The error-view widgets and the scroll view are handed to the inherited bindViews before
        // any loader or error call can come from the observers.
        bindViews(binding.errorView.content,
                binding.errorView.subtitleText,
                binding.errorView.titleText,
                binding.errorView.icon,
                binding.errorView.animation,
                binding.scrollView,
                binding.errorView.actionButton
        );

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        selectedBills = new ArrayList<>();

        viewModel = new ViewModelProvider(this).get(BVModel.class);
        viewModel.getLoadingState().observe(this, this::onPaymentStateChanged);
        viewModel.getBillsByAccount().observe(this, this::onBillsLoaded);
        // Starts the first fetch; results arrive later through the two observers above.
        refreshBills();

        // Records a page-visit analytics event tagged with the page name.
        Properties properties = new Properties();
        properties.addAttribute("PageName", "PayAll");
        MoEAnalyticsHelper.INSTANCE.trackEvent(this, "PAGE_VISIT", properties);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
