/*
 * Drives a two-step form for prepaid top-up (mode 1) or bill payment (mode 2, the default). The
 * first step asks for a number, which lookupNumber checks through an eligibility request. A
 * passing result stores the number or builds a BillInfoOverview, and updateUi then swaps in the
 * amount step. submitPayment is the button action for both steps: while no number is held it looks
 * one up; otherwise it validates the amount, records it in a five-entry history stored with Paper
 * under a per-mode key, clears the held number or account and launches PurchaseProcessingActivity
 * with a GatewayPaymentFactory. The view is rebuilt from the fields number, billInfoOverview and
 * amount on every resume.
 */
package mv.com.dhiraagu.dhiraagu.homefragments;

import app.network.ApiClient;
import app.network.DataUnits;

import ui.binding.CheckoutFormBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import io.paperdb.Paper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.NEasyEligibility;
import mv.com.dhiraagu.api.models.billing.BillInfo;
import mv.com.dhiraagu.api.models.billing.BillInfoOverview;
import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;
import mv.com.dhiraagu.dhiraagu.PurchaseProcessingActivity;
import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;

public class TopupPayFragment extends Fragment {
    /**
     * Holds in-flight eligibility requests. It is cleared in onDestroyView so no callback reaches
     * a view that is gone.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Top-up number; empty or null means mode 1 is still at the number step. onCreate replaces the
     * initial value with the argument, or with null when the argument is absent.
     */
    private String number = "";
    /**
     * Prefilled bill amount from the arguments. updateUi writes it into the amount field once and
     * then sets it to null.
     */
    private String amount = "";
    private CheckoutFormBinding binding;
    /**
     * 1 selects top-up and 2 bill payment. Any other value makes an eligibility result report an
     * unsupported operation.
     */
    private int mode = 2;
    /**
     * Set from the arguments or by a passing mode 2 lookup. Non-null means the amount step is
     * shown.
     */
    private BillInfoOverview billInfoOverview;

    /**
     * Per-transaction top-up limits in whole units, read once when the fragment is constructed. A
     * stored value that is not an integer makes parseInt throw there. Both bounds are inclusive.
     */
    int maxAmount = Integer.parseInt(PreferenceUtils.INSTANCE.getStringPref("prepaid_limit_per_transaction_max", "100"));
    int minAmount = Integer.parseInt(PreferenceUtils.INSTANCE.getStringPref("prepaid_limit_per_transaction_min", "20"));

    public TopupPayFragment() {
    }

    public static TopupPayFragment newInstance(int i) {
        TopupPayFragment fragment = new TopupPayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg.mode", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reuses the bundle created by newInstance and adds the number. A null or empty number leaves
     * the fragment at the number step.
     */
    public static TopupPayFragment newInstanceForNumber(int i, String number) {
        TopupPayFragment fragment = newInstance(i);
        Bundle bundle = fragment.getArguments();
        bundle.putString("arg.number", number);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Always bill mode. The amount may be null, in which case the amount field is left as it is.
     */
    public static TopupPayFragment newInstanceForBill(BillInfoOverview billInfoOverview, String amount) {
        TopupPayFragment fragment = newInstance(2);
        Bundle bundle = fragment.getArguments();
        bundle.putString("arg.amount", amount);
        bundle.putSerializable("arg.account", billInfoOverview);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Validates the amount before touching storage: Float.valueOf runs before the entry is added,
     * so an unparseable amount throws NumberFormatException and nothing is written.
     */
    private void saveToHistory(String number, String amount) {
        Paper.init(getContext());
        List<BillInfo.BillSummary> summaries = Paper.book().read(getHistoryKey(), new ArrayList());

        BillInfo.BillSummary summary = new BillInfo.BillSummary();
        DateFormat formatter = new SimpleDateFormat("dd MMM yyyy, hh:mm", Locale.US);

        summary.billReference = number;
        // Keeps only digits and dots, so "MVR 25.50" becomes 25.5. An amount reduced to "" or "."
        // throws.
        summary.billAmount = Float.valueOf(amount.replaceAll("[^\\d.]", ""));
        summary.billDate = formatter.format(Calendar.getInstance().getTime());

        // Newest first. Since every write trims the list to five, removing index 5 once is enough
        // to restore the limit.
        summaries.add(0, summary);

        // Keep only the five most recent entries
        if (summaries.size() > 5) summaries.remove(5);

        Paper.book().write(getHistoryKey(), summaries);

    }

    /**
     * Rebuilds the history rows from storage each time, clearing fourthLayout first so repeated
     * resumes do not duplicate rows.
     */
    private void renderHistory() {
        Paper.init(getContext());
        List<BillInfo.BillSummary> summaries = Paper.book().read(getHistoryKey(), new ArrayList());

        if (summaries != null) {
            binding.historyLayout.setVisibility(summaries.size() > 0 ? View.VISIBLE : View.GONE);
        }
        binding.fourthLayout.removeAllViews();


        for (BillInfo.BillSummary summary : summaries) {
            // historyLayout is passed only for layout parameters; the row is attached to
            // fourthLayout below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_payment_history, binding.historyLayout, false);
            TextView number = view.findViewById(R.id.itemTitle);
            TextView amount = view.findViewById(R.id.amount);
            TextView date = view.findViewById(R.id.date);

            number.setText(summary.billReference);
            amount.setText(String.format(Locale.US, "MVR %.2f", summary.billAmount));
            date.setText(summary.billDate);

            // A tap replays that entry through the normal submit path.
            view.setOnClickListener(byeView -> onHistoryItemClicked(summary, byeView));

            binding.fourthLayout.addView(view);
        }
    }

    /**
     * Parses the amount field, treating empty or non-numeric text as 0. In top-up mode it fills
     * the GST, net and total labels and toggles the limit warning; in bill mode it changes
     * nothing.
     */
    public void updateAmountSummary() {

        float amount;
        try {
            amount = Float.valueOf(binding.amountInput.getText().toString());
        } catch (Exception e) {
            amount = 0;
        }

        if (mode == 1) {
            binding.label4.setText(String.format(Locale.US, "MVR %.2f",
                    DataUnits.multiply(amount, PreferenceUtils.INSTANCE.getGstPercentage())));
            binding.label5.setText(String.format(Locale.US, "MVR %.2f", amount));
            binding.label6.setText(String.format(Locale.US, "MVR %.2f",
                    DataUnits.addScaled(amount, PreferenceUtils.INSTANCE.getGstPercentage())));


            // With the default limits 20 and 100, an entry of 15 shows the warning while 20 and
            // 100 hide it. INVISIBLE keeps the warning's space reserved.
            boolean validAmount = (amount >= minAmount)
                    && amount <= (maxAmount);

            binding.label7.setVisibility(validAmount ? View.INVISIBLE : View.VISIBLE);

        }
    }

    /**
     * Chooses the screen from mode and the held state. Top-up with no number, or bill mode with no
     * account, shows the number field and history; otherwise the amount step is shown with the
     * number as a label.
     */
    private void updateUi() {
        if (mode == 1) {
            binding.animationView.setAnimation("easy_topup.json");
            binding.animationView.loop(false);
            binding.animationView.playAnimation();

            binding.label1.setText(R.string.recharge_anyone);
            binding.infoText.setText(R.string.info_easy_topup);
            binding.infoText.setVisibility(View.VISIBLE);

            // An empty URL, whether from a disabled banner or a failed banner lookup, hides the
            // logo.
            if (!TextUtils.isEmpty(getBannerImageUrl())) {
                binding.logoImage.setVisibility(View.VISIBLE);
                String url = getBannerImageUrl();
                // 5 dp in pixels; for example, density 3 gives a 15 px corner radius.
                int radius = (int) (getResources().getDisplayMetrics().density * 5);
                Glide.with(requireContext())
                        .load(url)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .into(binding.logoImage);
            } else {
                binding.logoImage.setVisibility(View.GONE);
            }


            // TextUtils.isEmpty treats null and "" alike, so both a missing argument and a reset
            // lead back to number entry.
            if (TextUtils.isEmpty(number)) {
                binding.numberInputLayout.setVisibility(View.VISIBLE);
                binding.numberInputLayout.setHint(getString(R.string.phone_number));
                binding.numberInput.setInputType(InputType.TYPE_CLASS_PHONE);

                binding.thirdLayout.setVisibility(View.GONE);
                binding.amountLayout.setVisibility(View.GONE);
                binding.submitButton.setIdleText(getString(R.string.next));
                binding.historyLayout.setVisibility(View.VISIBLE);

                renderHistory();

            } else {
                binding.numberInputLayout.setVisibility(View.GONE);
                binding.thirdLayout.setVisibility(View.VISIBLE);
                binding.amountLayout.setVisibility(View.VISIBLE);
                binding.label8.setVisibility(View.VISIBLE);
                binding.historyLayout.setVisibility(View.GONE);
                binding.label3.setText(number);

                binding.submitButton.setIdleText(getString(R.string.complete_topup));

                // Refreshes the labels for whatever amount the field already holds, such as one
                // filled from history.
                updateAmountSummary();
            }
        } else {
            binding.animationView.setAnimation("easy_pay.json");
            binding.animationView.loop(false);
            binding.animationView.playAnimation();

            binding.thirdLayout.setVisibility(View.GONE);

            binding.label1.setText(R.string.pay_any_bill);
            binding.infoText.setText(R.string.info_easy_pay);
            binding.infoText.setVisibility(View.VISIBLE);

            if (billInfoOverview != null) {

                binding.numberInputLayout.setVisibility(View.GONE);
                binding.label3.setText(String.format("%s (%s)", billInfoOverview.accountNumber, billInfoOverview.number));
                binding.amountLayout.setVisibility(View.VISIBLE);

                // The prefilled bill amount is written once, so a resume keeps the user's edit.
                // Setting the text also fires the amount watcher.
                if (this.amount != null) {
                    binding.amountInput.setText(this.amount);
                    this.amount = null;
                }

                binding.historyLayout.setVisibility(View.GONE);
                binding.submitButton.setIdleText(getString(R.string.complete_payment));

                updateAmountSummary();
            } else {
                binding.amountLayout.setVisibility(View.GONE);
                binding.numberInputLayout.setVisibility(View.VISIBLE);
                binding.submitButton.setIdleText(getString(R.string.next));
                binding.historyLayout.setVisibility(View.VISIBLE);

                renderHistory();
            }

        }
    }

    /**
     * Uses the field's window token, so the field must be attached to a window.
     */
    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void clearNumberError() {
        binding.numberInputLayout.setError(null);
    }

    /**
     * Requires the arguments set by one of the factories, since the bundle is dereferenced without
     * a null check. Absent keys leave mode at 2 and the other fields null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        mode = bundle.getInt("arg.mode", 2);
        number = bundle.getString("arg.number", null);
        billInfoOverview = (BillInfoOverview) bundle.getSerializable("arg.account");
        amount = bundle.getString("arg.amount", null);
    }

    /**
     * Finds the first home banner whose position is easy_topup and returns its image URL only when
     * its enabled flag is Boolean true. Any other outcome, including a missing preference, a
     * missing position or a value of an unexpected type, yields an empty string through the catch.
     */
    private String getBannerImageUrl() {
        try {
            Map<?, ?> banners = PreferenceUtils.INSTANCE.getHashedPref("home_banners");

            for (Object object : banners.values()) {
                LinkedTreeMap map = (LinkedTreeMap) object;

                if (map.get("position").equals("easy_topup")) {
                    if (Boolean.TRUE.equals(map.get("enabled"))) {
                        return (String) map.get("image_url");
                    } else {
                        return "";
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CheckoutFormBinding.inflate(getLayoutInflater(), container, false);

        // Puts the button in indeterminate progress mode for the lookup, which sets progress 60
        // while running and 0 when done.
        binding.submitButton.setIndeterminateProgressMode(true);
        binding.submitButton.setOnClickListener(this::onSubmitClicked);

        // The limit message is formatted once from the bounds read at construction. submitPayment
        // reuses its text for the error dialog.
        binding.label7.setText(getString(R.string.message_amount_limit, minAmount, maxAmount));

        // Typing a new number clears any error left by a previous lookup.
        binding.numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                clearNumberError();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Each change to the amount recomputes the summary labels. setText calls from updateUi and
        // from history taps trigger it too.
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateAmountSummary();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, lets the same container accept requests again if the view is
        // created anew.
        disposables.clear();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the screen matches the held number or account, for example after
        // returning from the processing screen with them cleared.
        updateUi();
    }

    @Override
    public void onStart() {
        super.onStart();

        Properties properties = new Properties();
        properties.addAttribute("PageName", "EasyPay");
        properties.addAttribute("PageItem", mode);

        MoEAnalyticsHelper.INSTANCE.trackEvent(requireContext(), "PAGE_VISIT", properties);

    }

    /**
     * Returns true when a number or account was held and has now been dropped, which takes the
     * form back to number entry. The submit button is re-enabled in a posted call so it runs after
     * the current UI work.
     */
    public boolean resetInput() {
        boolean reset = false;
        if (billInfoOverview != null || number != null) {
            billInfoOverview = null;
            number = null;
            binding.numberInputLayout.setError(null);
            binding.numberInput.setText(null);
            binding.submitButton.post(this::enableSubmit);
            reset = true;
        }
        updateUi();

        return reset;
    }

    /**
     * Users signed in with full authentication, not single-auth, get the my-account limit (default
     * 6); others get the OTP limit (default 4). The check is strict, so a count of 6 against a
     * limit of 6 fails.
     */
    private boolean isWithinDailyLimit(int myCount) {

        int maxMyAccountDailyCount = Integer.parseInt(PreferenceUtils.INSTANCE.getStringPref("prepaid_daily_count_myaccount", "6"));
        int maxOTPDailyCount = Integer.parseInt(PreferenceUtils.INSTANCE.getStringPref("prepaid_daily_count_otp", "4"));

        AuthManager authManager = AuthManager.INSTANCE;

        if (authManager.isAuthenticated() && !authManager.isSingleAuth()) {
            return myCount < maxMyAccountDailyCount;
        } else {
            return myCount < maxOTPDailyCount;
        }
    }

    /**
     * Does nothing for an empty field. Otherwise it runs the eligibility request on the io
     * scheduler and delivers the result or error on the main thread.
     */
    public void lookupNumber() {
        binding.numberInputLayout.setError(null);

        String number = binding.numberInput.getText().toString();
        if (TextUtils.isEmpty(number)) return;

        hideKeyboard(binding.numberInput);
        binding.submitButton.setProgress(60);

        disposables.add(ApiClient.getApi().getEasyEligibilityRx(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> onEligibilityLoaded(number, v), this::onEligibilityError)
        );
    }

    /**
     * In top-up mode the number must allow top-up and be under the daily count before it is kept.
     * In bill mode an allowed number becomes a new BillInfoOverview carrying the CIS account
     * number. Either success calls updateUi to show the amount step, and every refusal is shown as
     * an error on the number field.
     */
    private void onEligibilityLoaded(String number, NEasyEligibility validation) throws Exception {
        binding.submitButton.setProgress(0);
        if (mode == 1) {
            if (validation.getAllowTopup()) {
                if (isWithinDailyLimit(validation.getTopupCount())) {
                    this.number = number;
                    updateUi();
                } else {
                    binding.numberInputLayout.setError("Recharge limits exceeded");
                }
            } else {
                binding.numberInputLayout.setError("You cannot top-up this number");
            }
        } else if (mode == 2) {
            if (validation.getAllowPay()) {
                billInfoOverview = new BillInfoOverview();
                billInfoOverview.number = (number);
                billInfoOverview.accountNumber = validation.getCisAccountNo();
                updateUi();
            } else {
                binding.numberInputLayout.setError("You cannot make payments to this number");
            }
        } else {
            binding.numberInputLayout.setError("Unsupported Operation");
        }

    }

    /**
     * Reports any request failure on the number field and returns the button to idle.
     */
    private void onEligibilityError(Throwable throwable) throws Exception {
        binding.numberInputLayout.setError("Error validating number");
        binding.submitButton.setProgress(0);
        throwable.printStackTrace();
    }

    private void onSubmitClicked(View view) {
        submitPayment();
    }

    /**
     * While no number or account is held, this only triggers lookupNumber. Once one is held, a
     * non-empty amount leads to a payment and an empty amount to an error dialog.
     */
    public void submitPayment() {
        if ((mode == 1 && TextUtils.isEmpty(number)) ||
                (mode == 2 && billInfoOverview == null)) {
            lookupNumber();
        } else if (!TextUtils.isEmpty(binding.amountInput.getText().toString())) {

            hideKeyboard(binding.amountInput);

            GatewayPaymentFactory factory = new GatewayPaymentFactory();
            String amount;
            if (mode == 1) {
                factory.Type = GatewayPaymentFactory.TYPE_EASY_TOPUP;
                factory.ServiceNo = number;

                // Unparseable text leaves 0, which a positive minimum then rejects.
                float topupAmount = 0;
                try {
                    topupAmount = Float.parseFloat(binding.amountInput.getText().toString());
                } catch (Exception e) {
                    // Failed to parse float, returns 0
                }

                // Input "50" is stored in history as "50.00", while factory.Amount carries the
                // GST-inclusive total from addScaled.
                amount = String.format(Locale.US, "%.2f", topupAmount);

                double totalAmount = DataUnits.addScaled(topupAmount, PreferenceUtils.INSTANCE.getGstPercentage());

                factory.Amount = String.format(Locale.US, "%.2f", totalAmount);

                // The range check comes after the amounts are built but before history is saved
                // and the number cleared, so a rejected amount leaves the form unchanged for
                // correction.
                if (topupAmount < minAmount || topupAmount > maxAmount) {
                    new MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.error_title)
                            .setMessage(binding.label7.getText())
                            .setPositiveButton("OK", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                    return;
                }

                saveToHistory(factory.ServiceNo, amount);

                // Clearing the number makes the next resume return to number entry.
                number = null;

            } else {
                factory.Type = GatewayPaymentFactory.TYPE_EASYPAY;

                factory.ServiceNo = billInfoOverview.number;
                factory.AccountNo = billInfoOverview.accountNumber;
                // Bill amounts are sent as typed, without reformatting or range checks.
                factory.Amount = binding.amountInput.getText().toString();

                try {
                    saveToHistory(factory.ServiceNo, factory.Amount);
                } catch (NumberFormatException e) {
                    // An amount with no parseable number, such as a lone ".", is refused.
                    new MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.error_title)
                            .setMessage("You must enter an amount to proceed")
                            .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                            .show();
                    return;
                }

                // Cleared only after history is saved, so the refusal above keeps the account for
                // another try.
                billInfoOverview = null;

            }

            // Reached only after a successful history save in either mode.
            Intent intent = new Intent(getContext(), PurchaseProcessingActivity.class);
            intent.putExtra("arg.factory", factory);
            startActivity(intent);

        } else if (TextUtils.isEmpty(binding.amountInput.getText().toString())) {
            new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.error_title)
                    .setMessage("You must enter an amount to proceed")
                    .setPositiveButton("OK", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    /**
     * Fills the number and amount, then clicks submit. Since history is shown only at number
     * entry, this starts a lookup, and the prefilled amount is already in the amount field when
     * the amount step appears.
     */
    private void onHistoryItemClicked(BillInfo.BillSummary summary, View view) {
        binding.numberInput.setText(summary.billReference);
        binding.amountInput.setText(String.format(Locale.US, "%.2f", summary.billAmount));
        binding.submitButton.performClick();
    }

    private void enableSubmit() {
        binding.submitButton.setEnabled(true);
    }

    /**
     * Top-up and bill payments keep separate histories.
     */
    private String getHistoryKey() {
        return mode == 1 ? "topup_history" : "easypay_history";
    }
}
