/*
 * Runs a two-step form that either tops up a number (mode 1) or pays an account (mode 2). On the
 * first submit, queryEligibility sends the typed number to EdirectoryApi.queryBill.
 * handleEligibility then stores serviceNumber or billOverview, and updateView switches the layout
 * to the amount step. On the second submit, the amount is checked and saved with saveHistory in a
 * Paper book keyed per mode, a CleverTap event is sent, and a GatewayPaymentFactory is handed to
 * PurchaseProcessingActivity. serviceNumber, billOverview and prefilledAmount are the shared state
 * that decides which step updateView shows, and onAmountSet redraws the mode-1 tax breakdown on
 * each edit.
 */
package mv.com.dhiraagu.dhiraagu.homefragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.airbnb.lottie.LottieAnimationView;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.textfield.TextInputLayout;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.backend.api.service.EdirectoryApi;
import app.backend.api.service.TaxCalculator;
import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.NEasyEligibility;
import mv.com.dhiraagu.api.models.billing.BillInfo;
import mv.com.dhiraagu.api.models.billing.BillInfoOverview;
import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;
import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.PurchaseProcessingActivity;
import mv.com.dhiraagu.dhiraagu.widgets.CircularProgressButton;
import mv.com.dhiraagu.dhiraagu.widgets.AppConfig;

public class EasyPayFragment extends ContentLoaderFragment
{

    @BindView(R.id.animationHeader)
    LottieAnimationView animationHeader;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textSubtitle)
    TextView textSubtitle;
    @BindView(R.id.label_accountnumber)
    TextView labelAccountNumber;
    @BindView(R.id.text_accountnumber)
    TextView textAccountNumber;
    @BindView(R.id.edit_amount)
    EditText editAmount;

    @BindView(R.id.ti_servicenumber)
    TextInputLayout tiServiceNumber;

    @BindView(R.id.edit_servicenumber)
    EditText editServiceNumber;

    @BindView(R.id.containerAmount)
    View amountContainer;

    @BindView(R.id.button_submit)
    CircularProgressButton buttonSubmit;

    @BindView(R.id.gatewayImages)
    ImageView gatewayImages;
    @BindView(R.id.textAmountWarning)
    TextView amountWarning;
    @BindView(R.id.historyContainer)
    LinearLayout containerHistory;
    @BindView(R.id.historyContainerInner)
    LinearLayout containerHistoryInner;

    @BindView(R.id.containerReloadData)
    View containerAmounts;
    @BindView(R.id.textRechargeAmount)
    TextView textRechargeAmount;
    @BindView(R.id.textGstAmount)
    TextView textGSTAmount;
    @BindView(R.id.textTotal)
    TextView textTotalAmount;

    /**
     * In mode 1 this is non-empty only once eligibility has passed, or when it arrives through
     * arg.number. updateView and onSubmit use TextUtils.isEmpty on it, so both null and "" mean
     * the number step is still showing.
     */
    private String serviceNumber = "";
    private String prefilledAmount = "";
    /**
     * The account being paid in mode 2; null means the number step is still showing. It is set by
     * handleEligibility or from arg.account, and cleared after a mode-2 submit so the form returns
     * to the number step.
     */
    private BillInfoOverview billOverview;
    // 1 = easy top-up, 2 = easy pay
    private int mode = 2;

    /**
     * Per-transaction top-up bounds, read once at construction. Only mode 1 enforces them, in
     * onAmountSet (the warning) and onSubmit (the dialog).
     */
    int maxAmount;
    int minAmount;

    public EasyPayFragment()
    {
        // Integer.parseInt throws NumberFormatException on a config value that is not a whole
        // number, which would fail construction. The defaults give a range of 20 to 100.
        maxAmount = Integer.parseInt(AppConfig.INSTANCE.getValue("prepaid_limit_per_transaction_max", "100"));
        minAmount = Integer.parseInt(AppConfig.INSTANCE.getValue("prepaid_limit_per_transaction_min", "20"));
    }

    /**
     * Error path of the eligibility query. It shows a field error and moves the button from the
     * progress value 60 set by queryEligibility back to 0.
     */
    private void onQueryError(Throwable e) throws Exception
    {
        tiServiceNumber.setError("Error validating number");
        buttonSubmit.setProgress(0);

        e.printStackTrace();
    }

    /**
     * Refills both fields from a saved entry, then clicks submit. If no number has been accepted
     * yet, onSubmit runs the eligibility query for it, and the amount (for example 25 formatted as
     * "25.00") stays in editAmount for the amount step.
     */
    private void onHistoryItemClick(BillInfo.BillSummary data, View v)
    {
        editServiceNumber.setText(data.billReference);
        editAmount.setText(String.format(Locale.US, "%.2f", data.billAmount));

        buttonSubmit.performClick();
    }

    private void enableSubmit()
    {
        buttonSubmit.setEnabled(true);
    }

    /**
     * Stores the mode under arg.mode. The two variants below add keys to the same Bundle, and Q0
     * reads all of them back.
     */
    public static EasyPayFragment newInstance(int mode)
    {
        EasyPayFragment fragment = new EasyPayFragment();

        Bundle args = new Bundle();
        args.putInt("arg.mode", mode);

        fragment.X1(args);

        return fragment;
    }

    public static EasyPayFragment newInstanceWithNumber(int mode, String number)
    {
        EasyPayFragment fragment = EasyPayFragment.newInstance(mode);
        Bundle args = fragment.N();
        args.putString("arg.number", number);
        fragment.X1(args);
        return fragment;
    }

    /**
     * Always mode 2 with the account already known, so updateView skips the number step and puts
     * the amount into editAmount the first time it runs.
     */
    public static EasyPayFragment newInstanceForAccount(BillInfoOverview account, String amount)
    {
        EasyPayFragment fragment = EasyPayFragment.newInstance(2);
        Bundle args = fragment.N();
        args.putString("arg.amount", amount);
        args.putSerializable("arg.account", account);
        fragment.X1(args);
        return fragment;
    }
    /**
     * Keeps at most five entries, newest first. The new entry goes to index 0, and once the list
     * holds six, index 5 (the oldest) is removed. Float.valueOf throws on text that is not a
     * number, so both callers only reach this after the amount has parsed.
     */
    private void saveHistory(String serviceNo, String amount)
    {
        Paper.init(P());
        ArrayList<BillInfo.BillSummary> history = Paper.book().read(historyKey(), new ArrayList<>());

        BillInfo.BillSummary data = new BillInfo.BillSummary();
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, hh:mm", Locale.US);

        data.billReference = serviceNo;
        data.billAmount = Float.valueOf(amount);
        data.billDate = format.format(Calendar.getInstance().getTime());

        history.add(0, data);

        if(history.size() > 5)
            history.remove(5);

        Paper.book().write(historyKey(), history);
    }

    /**
     * Rebuilds the list from scratch on every call by clearing the inner container before
     * inflating one card per saved entry. Tapping a card refills the form through
     * onHistoryItemClick.
     */
    private void renderHistory()
    {
        Paper.init(P());
        ArrayList<BillInfo.BillSummary> history = Paper.book().read(historyKey(), new ArrayList<>());

        if(history != null)
            containerHistory.setVisibility(history.size() > 0 ? View.VISIBLE : View.GONE);

        containerHistoryInner.removeAllViews();

        for(BillInfo.BillSummary item : history)
        {
            View containerView = LayoutInflater.from(P()).inflate(R.layout.card_topuphistory_item, containerHistory, false);

            TextView textServiceNo = containerView.findViewById(R.id.textNumber);
            TextView textAmount = containerView.findViewById(R.id.textAmount);
            TextView textDate = containerView.findViewById(R.id.textDate);

            textServiceNo.setText(item.billReference);
            textAmount.setText(String.format(Locale.US, "MVR %.2f", item.billAmount));
            textDate.setText(item.billDate);

            containerView.setOnClickListener(v ->
            {
                onHistoryItemClick(item, v);
            });

            containerHistoryInner.addView(containerView);
        }
    }

    /**
     * Chooses visible controls from mode plus step state: mode 1 tests serviceNumber and mode 2
     * tests billOverview. Each mode shows either number entry with history, or amount entry with
     * gateway images. Both amount branches call onAmountSet so the totals match whatever
     * editAmount already holds.
     */
    private void updateView()
    {
        if(mode == 1)
        {
            animationHeader.setAnimation("easy_topup.json");
            animationHeader.r(false);
            animationHeader.t();

            textTitle.setText(R.string.easytopup_prompt);
            textSubtitle.setText(R.string.send_reload);
            textSubtitle.setVisibility(View.VISIBLE);

            if(TextUtils.isEmpty(serviceNumber))
            {
                tiServiceNumber.setVisibility(View.VISIBLE);
                tiServiceNumber.setHint(p0(R.string.hint_prepaidnumber));
                editServiceNumber.setInputType(InputType.TYPE_CLASS_PHONE);

                containerAmounts.setVisibility(View.GONE);
                amountContainer.setVisibility(View.GONE);
                gatewayImages.setVisibility(View.GONE);
                buttonSubmit.setIdleText(p0(R.string.button_continue));

                containerHistory.setVisibility(View.VISIBLE);

                renderHistory();
            }
            else
            {
                tiServiceNumber.setVisibility(View.GONE);
                containerAmounts.setVisibility(View.VISIBLE);

                amountContainer.setVisibility(View.VISIBLE);
                labelAccountNumber.setVisibility(View.VISIBLE);
                containerHistory.setVisibility(View.GONE);

                textAccountNumber.setText(serviceNumber);

                gatewayImages.setVisibility(View.VISIBLE);
                buttonSubmit.setIdleText(p0(R.string.button_continue_pay));

                onAmountSet();
            }
        }
        else
        {
            animationHeader.setAnimation("easy_pay.json");
            animationHeader.r(false);
            animationHeader.t();

            containerAmounts.setVisibility(View.GONE);
            textTitle.setText(R.string.easypay_prompt);
            textSubtitle.setText(R.string.send_payment);
            textSubtitle.setVisibility(View.VISIBLE);

            if(billOverview != null)
            {
                tiServiceNumber.setVisibility(View.GONE);

                // Shows the account number followed by the service number in parentheses.
                textAccountNumber.setText(String.format("%s (%s)", billOverview.accountNumber, billOverview.number));
                amountContainer.setVisibility(View.VISIBLE);

                // prefilledAmount is null unless it came through newInstanceForAccount, and is
                // cleared once it has been filled in.
                if(prefilledAmount != null)
                {
                    editAmount.setText(prefilledAmount);
                    prefilledAmount = null;
                }

                gatewayImages.setVisibility(View.VISIBLE);
                containerHistory.setVisibility(View.GONE);

                buttonSubmit.setIdleText(p0(R.string.button_continue_pay));

                onAmountSet();
            }
            else
            {
                amountContainer.setVisibility(View.GONE);
                tiServiceNumber.setVisibility(View.VISIBLE);
                gatewayImages.setVisibility(View.GONE);

                buttonSubmit.setIdleText(p0(R.string.button_continue));

                containerHistory.setVisibility(View.VISIBLE);

                renderHistory();
            }
        }
    }

    private void hideKeyboard(EditText ed)
    {
        InputMethodManager imm = (InputMethodManager)(P().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
    }

    /**
     * Separate keys keep top-up and payment histories apart, so each mode lists only its own
     * entries.
     */
    private String historyKey()
    {
        return mode == 1 ? "topup_history" : "easypay_history";
    }

    /**
     * Only counts strictly below the limit pass: with the default of 6, a count of 5 passes and 6
     * fails. A session that is not authenticated, or is single-auth, uses the OTP limit instead,
     * which defaults to 4.
     */
    private boolean isWithinDailyLimit(int eligibilityCount)
    {
        AuthManager mgr = AuthManager.INSTANCE;
        int max = Integer.parseInt(AppConfig.INSTANCE.getValue("prepaid_daily_count_myaccount", "6"));
        int otpMax = Integer.parseInt(AppConfig.INSTANCE.getValue("prepaid_daily_count_otp", "4"));

        if(!mgr.isAuthenticated() || mgr.isSingleAuth())
            max = otpMax;

        return eligibilityCount < max;
    }

    /**
     * Success path of the eligibility query. It first resets the button, then either stores the
     * step state and redraws, or leaves the number step showing with a field error. The mode-1
     * top-up also has to pass the daily count check.
     */
    private void handleEligibility(String serviceNumber, NEasyEligibility eligibility) throws Exception
    {
        buttonSubmit.setProgress(0);

        if(mode == 1)
        {
            if(eligibility.getAllowTopup())
            {
                if(isWithinDailyLimit(eligibility.getTopupCount()))
                {
                    this.serviceNumber = serviceNumber;

                    updateView();
                }
                else
                {
                    tiServiceNumber.setError("Recharge limits exceeded");
                }
            }
            else
            {
                tiServiceNumber.setError("You cannot top-up this number");
            }
        }
        else if(mode == 2)
        {
            if(eligibility.getAllowPay())
            {
                // The account is built locally from the typed number and the account number
                // returned by the check.
                billOverview = new BillInfoOverview();
                billOverview.number = serviceNumber;
                billOverview.accountNumber = eligibility.getCisAccountNo();

                updateView();
            }
            else
            {
                tiServiceNumber.setError("You cannot make payments to this number");
            }
        }
        else
            tiServiceNumber.setError("Unsupported Operation");
    }

    /**
     * Drops both step fields to return to the number step, and reports whether either was set. The
     * enable is posted to the button so it runs after the current message. updateView runs whether
     * or not anything was cleared.
     */
    public boolean clearSelection()
    {
        boolean didClear = billOverview != null || serviceNumber != null;

        if(didClear)
        {
            billOverview = null;
            serviceNumber = null;

            tiServiceNumber.setError(null);
            editServiceNumber.setText(null);

            buttonSubmit.post(this::enableSubmit);
        }

        updateView();

        return didClear;
    }

    /**
     * Loads the four argument keys. mode defaults to 2 and the others to null, so a plain
     * newInstance starts at the number step.
     */
    @Override
    public void Q0(Bundle savedInstanceState) {
        super.Q0(savedInstanceState);

        Bundle args = N();

        mode = args.getInt("arg.mode", 2);
        serviceNumber = args.getString("arg.number", null);
        billOverview = (BillInfoOverview) args.getSerializable("arg.account");
        prefilledAmount = args.getString("arg.amount", null);
    }

    @Override
    public View U0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_easy_pay, container, false);
        ButterKnife.bind(this, root);

        buttonSubmit.setIndeterminateProgressMode(true);
        // The warning is formatted with the bounds read at construction. onSubmit later reuses
        // this same text as the range dialog's message.
        amountWarning.setText(q0(R.string.amount_warning, minAmount, maxAmount));

        return root;
    }

    /**
     * Redraws from the current step state each time this runs, so changes made while the form was
     * away show up.
     */
    @Override
    public void l1() {
        super.l1();
        updateView();
    }


    /**
     * Text that does not parse leaves amount at 0, so an empty field shows zero totals and the
     * warning. Only mode 1 draws the breakdown: typing 50 shows a total of 50, with GST and
     * recharge from TaxCalculator. With the defaults, 15 or 150 shows the warning.
     */
    @OnTextChanged({R.id.edit_amount})
    public void onAmountSet()
    {
        float amount = 0;

        try
        {
            amount = Float.valueOf(editAmount.getText().toString());
        }
        catch(Exception e)
        {
            // Ignore
        }

        if(mode == 1)
        {
            double tax = TaxCalculator.calculateGst(amount);
            float recharge = TaxCalculator.calculateRecharge(amount);

            textGSTAmount.setText(String.format(Locale.US, "MVR %.2f", tax));
            textRechargeAmount.setText(String.format(Locale.US, "MVR %.2f", recharge));
            textTotalAmount.setText(String.format(Locale.US, "MVR %.2f", amount));

            boolean withinLimit = true;

            if(!(amount >= minAmount && amount <= maxAmount))
                withinLimit = false;

            amountWarning.setVisibility(withinLimit ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @OnTextChanged({R.id.edit_servicenumber})
    public void onServiceChange()
    {
        // Typing in the number field removes any error left by a failed check.
        tiServiceNumber.setError(null);
    }


    /**
     * The first branch runs while no number has been accepted for the current mode. After that, an
     * empty amount, a non-numeric amount, or (in mode 1) an out-of-range amount stops with a
     * dialog before anything is saved. A passing amount is saved and the step state cleared before
     * the purchase screen starts, so returning shows the number step again.
     */
    @OnClick({R.id.button_submit})
    public void onSubmit()
    {

        if((mode == 1 && TextUtils.isEmpty(serviceNumber)) || (mode == 2 && billOverview == null))
        {
            queryEligibility();
            return;
        }

        if(TextUtils.isEmpty(editAmount.getText().toString()))
        {
            if(TextUtils.isEmpty(editAmount.getText().toString()))
            {
                new f.b.a.d.t.b(R1())
                        .G(R.string.amount)
                        .z("You must enter an amount to proceed")
                        .D("OK", (dialog, which) -> dialog.dismiss())
                        .q();
            }
        }
        else
        {
            hideKeyboard(editAmount);

            GatewayPaymentFactory payment = new GatewayPaymentFactory();

            if(mode == 1)
            {
                payment.Type = 3;
                payment.ServiceNo = serviceNumber;
                payment.Amount = editAmount.getText().toString();

                // A parse failure leaves 0, which is below the default minimum of 20, so text such
                // as "1.2.3" ends at the range dialog instead of reaching saveHistory.
                float amount = 0;

                try
                {
                    amount = Float.valueOf(editAmount.getText().toString());
                }
                catch(Exception e)
                {
                    // Ignore
                }


                if(amount >= minAmount && amount <= maxAmount)
                {
                    saveHistory(payment.ServiceNo, payment.Amount);
                    serviceNumber = null;
                }
                else
                {
                    new f.b.a.d.t.b(R1())
                            .G(R.string.amount)
                            .z(amountWarning.getText())
                            .D("OK", (dialog, which) ->
                            {
                                dialog.dismiss();
                            })
                            .q();
                    return;
                }
            }
            else
            {
                payment.Type = 2;
                payment.ServiceNo = billOverview.number;
                payment.AccountNo = billOverview.accountNumber;
                payment.Amount = editAmount.getText().toString();

                // Parsed only as a check: a non-numeric amount stops here, before saveHistory,
                // whose own Float.valueOf would otherwise throw.
                try
                {
                    Float.valueOf(payment.Amount);
                }
                catch(NumberFormatException e)
                {
                    new f.b.a.d.t.b(R1())
                            .G(R.string.amount)
                            .z("You must enter an amount to proceed")
                            .D("OK", (dialog, which) -> dialog.dismiss())
                            .q();
                    return;
                }

                saveHistory(payment.ServiceNo, payment.Amount);

                billOverview = null;
            }


            // Analytics errors are caught and printed, so a failure here does not stop the
            // purchase intent below from being built.
            try
            {
                String event;

                if(mode == 1)
                    event = "Easytopup Proceed";
                else
                    event = "Easypay Proceed";

                HashMap<String, Object> props = new HashMap<>();
                props.put("ServiceNumber", payment.ServiceNo);
                props.put("Amount", payment.Amount);

                CleverTapAPI.w(P()).S(event, props);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The filled payment goes to PurchaseProcessingActivity under the arg.factory extra.
            Intent purchaseIntent = new Intent(P(), PurchaseProcessingActivity.class);
            purchaseIntent.putExtra("arg.factory", payment);

            h2(purchaseIntent);
        }
    }

    /**
     * An empty number returns with no request. Otherwise the button shows progress 60 while
     * queryBill runs, and the subscription is added to disposables. Its result goes to
     * handleEligibility with the captured number, or to onQueryError. The local serviceNumber
     * shadows the field, which is set only after eligibility passes.
     */
    public void queryEligibility()
    {
        tiServiceNumber.setError(null);

        String serviceNumber = editServiceNumber.getText().toString();

        if(TextUtils.isEmpty(serviceNumber))
            return;

        hideKeyboard(editServiceNumber);

        buttonSubmit.setProgress(60);

        disposables.b(EdirectoryApi.getApi()
                .queryBill(serviceNumber)
                .H(io.reactivex.z.a.b())
                .w(io.reactivex.t.b.a.a())
                .E((eligibility) -> handleEligibility(serviceNumber, eligibility), (e) -> onQueryError(e)));

        // The query event is sent right after subscribing, without waiting for the result.
        try
        {
            String event;

            if(mode == 1)
                event = "Easytopup Query";
            else
                event = "Easypay Query";

            HashMap<String, Object> props = new HashMap<>();
            props.put("ServiceNumber", serviceNumber);

            CleverTapAPI.w(P()).S(event, props);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
