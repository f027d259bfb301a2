/*
 * Runs one payment or add-on purchase described by the GatewayPaymentFactory passed in the intent,
 * and ends by showing a receipt. Bill, easy-pay and top-up types post a form to a payment web
 * page. When a receipt page finishes loading, its body HTML comes back through a JavaScript bridge
 * and is parsed into label/value entries that renderReceipt draws. Add-on purchases and gifts call
 * the purchase API instead, then poll the order every five seconds until it completes or a shared
 * retry counter runs out, and build the receipt from the final poll. A successful receipt of an
 * allowed type can then request and show a scratch card, and the receipt panel can be saved as a
 * PNG image.
 */
package mv.com.dhiraagu.dhiraagu;

import app.network.ApiClient;
import app.network.AppUtils;

import ui.binding.ButtonRowBinding;
import ui.binding.WebViewScreenBinding;

import auth.SessionInfo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.billing.AccountSubscription;
import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;
import mv.com.dhiraagu.api.models.billing.PurchaseResponse;
import mv.com.dhiraagu.api.models.scratchwin.ScratchPayload;
import mv.com.dhiraagu.api.models.scratchwin.ScratchRequest;
import mv.com.dhiraagu.api.models.scratchwin.ScratchResponse;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import retrofit2.Response;

/**
 * Relies on BaseLoaderActivity for the loader, error and disposable helpers used throughout;
 * bindViews hands it the header views it drives.
 */
public class PurchaseProcessingActivity extends BaseLoaderActivity {
    protected WebViewScreenBinding binding;
    /**
     * Set by whichever of loadWebPayment or startPurchaseFlow runs first. A second call to either
     * one finishes the activity instead of starting another payment.
     */
    private boolean loadStarted = false;
    /**
     * Poll responses and poll errors both add to this counter. It starts at 1 and maxRetries is
     * 12, so polling stops after at most 11 counted results.
     */
    private int retryCount = 1;
    private final int maxRetries = 12;
    private boolean backAllowed = true;
    /**
     * Holds the purchase answer. Its transactionId drives polling, onPollResponse writes the final
     * status into it, and onResume restarts polling whenever it is set.
     */
    private PurchaseResponse purchaseResponse = null;
    private final SessionInfo sessionInfo = new SessionInfo();

    /**
     * Last scratch-card answer. It is null after an error, which makes showScratchCard hide the
     * panel.
     */
    private Response<ScratchResponse> scratchResponse = null;

    private String pageUrl;
    /**
     * Read from the intent extra. Most methods dereference it, so they expect onCreate to have
     * found the extra.
     */
    private GatewayPaymentFactory paymentFactory;


    @Override
    public void onBackPressed() {
        if (backAllowed) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.txt_back_blocked, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewScreenBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        ButtonRowBinding tr = binding.header;
        bindViews(tr.content, tr.subtitleText, tr.titleText, tr.icon, tr.animation, binding.frame, tr.actionButton);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.actionButton.setOnClickListener(this::onSaveClick);

        // The factory's Type picks the flow. Bill, easy-pay and top-up types load the web payment,
        // and add-on types call the purchase API. Any other type only gets the screen set up.
        if (getIntent().hasExtra("arg.factory")) {
            this.paymentFactory = (GatewayPaymentFactory) getIntent().getSerializableExtra("arg.factory");
            switch (this.paymentFactory.Type) {
                case GatewayPaymentFactory.TYPE_BILLPAY:
                case GatewayPaymentFactory.TYPE_EASYPAY:
                    setTitle(String.format("Paying for %s", this.paymentFactory.ServiceNo));
                    loadWebPayment();
                    break;
                case GatewayPaymentFactory.TYPE_BILLPAY_MULTI:
                    setTitle("Paying multiple bills");
                    loadWebPayment();
                    break;
                case GatewayPaymentFactory.TYPE_EASY_TOPUP:
                    setTitle(String.format("Buying topup for %s", this.paymentFactory.ServiceNo));
                    loadWebPayment();
                    break;
                case GatewayPaymentFactory.TYPE_ADDON_MOBILE:
                case GatewayPaymentFactory.TYPE_ADDON_LOYALTY:
                    startPurchaseFlow();
                    break;
                case GatewayPaymentFactory.TYPE_ADDON_GIFT:
                    setTitle(String.format("Gifting to %s", this.paymentFactory.ServiceNo2));
                    startPurchaseFlow();
                    break;
                default:
                    break;
            }
        } else {
            // Without a factory there is nothing to pay, so the screen closes unless a page URL is
            // already set.
            this.backAllowed = true;
            if (pageUrl == null) {
                supportFinishAfterTransition();
            } else {
                loadWebPayment();
            }
        }

        // The scratch-card panel texts come from SessionInfo; showScratchCard later shows or hides
        // the panel.
        binding.secondaryText.setText(sessionInfo.getTitle());
        binding.primaryText.setText(sessionInfo.getDescription());
        binding.secondaryButton.setText(sessionInfo.getButtonText());

        binding.iconEnd.setOnClickListener(this::onHideScratchClick);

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
        // 666 is the request code onSaveClick uses, so a granted storage permission resumes the
        // pending save. A denial does nothing.
        if (requestCode == 666) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveReceiptImage();
            }
        }
    }

    /**
     * Reached when retryDelay gives up or the poll stream fails in another way. It offers a retry
     * button instead of a receipt.
     */
    private void onPollError(Throwable throwable) throws Exception {
        hideLoader();
        showError(getString(R.string.txt_review_updating_title), "There was an error processing your request", AppCompatResources.getDrawable(this, R.drawable.round_loop_white_24), null);
        setupRetryButton();
    }


    /**
     * The filter in startPolling lets through only a finished poll (complete, or out of retries),
     * so this runs once per polling chain with the final response.
     */
    private void onPollResponse(Response<PurchaseResponse.PollResponse> response) throws Exception {
        hideLoader();
        if (response.isSuccessful() && response.body() != null) {


            // SUCCESS only for a completed order; one still pending when the polls run out shows
            // FAILED with its status description.
            purchaseResponse.transactionStatus = response.body().isComplete() && !response.body().wasFailed();
            purchaseResponse.resultData = response.body().statusDescription;
            buildReceipt(purchaseResponse);
        } else {
            // A non-2xx answer may still carry a PurchaseResponse JSON body, and if it parses it
            // becomes the receipt. For a missing or empty body, Gson returns null, buildReceipt
            // then throws, and the catch shows the error view.
            try {
                PurchaseResponse o = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : "", PurchaseResponse.class);
                buildReceipt(o);
            }catch (Exception e) {
                showError(getString(R.string.txt_review_updating_title), "There was an error processing your request", AppCompatResources.getDrawable(this, R.drawable.round_loop_white_24), null);
                setupRetryButton();
            }
        }
    }

    /**
     * Builds the ordered entries for renderReceipt. They are Status (coloured through its kind),
     * the transaction number ("n/a" when blank), the device's current time as the date, the add-on
     * name, sender and recipient for gifts, the amount, and an optional message.
     */
    private void buildReceipt(PurchaseResponse response) {
        ArrayList<AppUtils.FieldEntry> values = new ArrayList<>();
        //add data

        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US);

        values.add(new AppUtils.FieldEntry("Status", response.transactionStatus ? "SUCCESS" : "FAILED", ContextCompat.getColor(this, response.transactionStatus ? R.color.colorSuccess : R.color.colorFail)));

        // A non-empty second service number marks a gift. For example, ServiceNo2 set gives the
        // label "Add-on Gifted" and adds the Sender and Recipient rows below.
        String text2 = paymentFactory != null && !TextUtils.isEmpty(paymentFactory.ServiceNo2) ? "Add-on Gifted" : "Add-on Purchased";
        values.add(new AppUtils.FieldEntry("Transaction No.", TextUtils.isEmpty(response.transactionId) ? "n/a" : response.transactionId));
        values.add(new AppUtils.FieldEntry("Transaction Date", dateFormat.format(new Date())));

        values.add(new AppUtils.FieldEntry(text2, paymentFactory.bundleNameDisplay));
        if (paymentFactory != null && !TextUtils.isEmpty(paymentFactory.ServiceNo2)) {
            values.add(new AppUtils.FieldEntry("Sender Number", paymentFactory.ServiceNo));
            values.add(new AppUtils.FieldEntry("Recipient Number", paymentFactory.ServiceNo2));

        }
        values.add(new AppUtils.FieldEntry("Amount", paymentFactory.Amount));


        String message = "";
        // The Message row is added only when the server sent non-empty result text.
        if (!TextUtils.isEmpty(response.resultData)) {
            message = response.resultData;
        }

        if (!TextUtils.isEmpty(message)) {
            values.add(new AppUtils.FieldEntry("Message", message));
        }

        renderReceipt(values);

    }

    /**
     * On success the body carries the transactionId that polling needs; nothing is shown until the
     * poll finishes.
     */
    private void onPurchaseResponse(Response<PurchaseResponse> response) throws Exception {
        hideLoader();
        if (response.isSuccessful() && response.body() != null) {
            //got some kind of result
            purchaseResponse = response.body();
            startPolling();
        } else {
            try {
                PurchaseResponse o = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : "", PurchaseResponse.class);
                buildReceipt(o);
            }catch (Exception e) {
                showError(getString(R.string.txt_review_updating_title), "There was an error processing your request", AppCompatResources.getDrawable(this, R.drawable.round_loop_white_24), null);
                setupRetryButton();
            }
        }
    }

    private void onPurchaseError(Throwable throwable) throws Exception {
        hideLoader();
        showError(getString(R.string.txt_review_updating_title), "There was an error processing your request", AppCompatResources.getDrawable(this, R.drawable.round_loop_white_24), null);
        setupRetryButton();
    }

    /**
     * Saving to public storage needs write permission. Without it, the outcome of the request
     * arrives in onRequestPermissionsResult with code 666.
     */
    private void onSaveClick(View v) {
        int permCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permCheck == PackageManager.PERMISSION_GRANTED) {
            saveReceiptImage();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
        }
    }

    private void onHideScratchClick(View v) {
        binding.layoutMain.setVisibility(View.GONE);
    }

    /**
     * Any failure while adding attributes is swallowed, so the analytics event is still sent with
     * whatever was added.
     */
    private void addPaymentProperties(Properties properties) {
        try {
            properties.addAttribute("serviceno", paymentFactory.ServiceNo);
            properties.addAttribute("serviceno2", paymentFactory.ServiceNo2);
            properties.addAttribute("accountno", paymentFactory.AccountNo);
            properties.addAttribute("bundleName", paymentFactory.bundleName);
            properties.addAttribute("bundleDisplayName", paymentFactory.bundleNameDisplay);
            properties.addAttribute("primaryOffer", paymentFactory.primaryOffer);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the scratch card's link in a web screen titled from the session, then closes this
     * screen.
     */
    private void openReceiptLink(View v) {
        GenericWebviewActivity.start(this, scratchResponse.body().getLink(), null, sessionInfo.getTitle());
        supportFinishAfterTransition();
    }

    /**
     * The card appears only when the session feature is enabled and the scratch call returned HTTP
     * 200 with a body. If loading the image throws, the click handler and visibility change are
     * skipped.
     */
    private void showScratchCard() {
        if (!sessionInfo.isEnabled() || scratchResponse == null || scratchResponse.body() == null || scratchResponse.code() != 200) {
            binding.layoutMain.setVisibility(View.GONE);
            return;
        }

        try {
            Glide.with(binding.iconStart).load(scratchResponse.body().getImg_url()).into(binding.iconStart);
            binding.secondaryButton.setOnClickListener(this::openReceiptLink);
            binding.layoutMain.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. The
     * subscription is added to getDisposables().
     */
    private void startPurchaseFlow() {
        if (loadStarted) {
            supportFinishAfterTransition();
            return;
        }

        loadStarted = true;
        showDefaultLoader();

        getDisposables().add(
                createPurchaseRequest()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPurchaseResponse, this::onPurchaseError));
    }

    /**
     * Gift purchases go to the multi-bundle endpoint with a one-item bundle list. Other add-ons
     * use the single-bundle body, and for Type 10 checkFund is turned off.
     */
    private Single<Response<PurchaseResponse>> createPurchaseRequest() {
        if (paymentFactory.Type == GatewayPaymentFactory.TYPE_ADDON_GIFT) {
            ArrayList<String> bundles = new ArrayList<>();
            bundles.add(paymentFactory.bundleName);
            PurchaseResponse.PurchaseBodyMultiple body = new PurchaseResponse.PurchaseBodyMultiple(paymentFactory.ServiceNo,
                    paymentFactory.primaryOffer, bundles, paymentFactory.ServiceNo2);
            return ApiClient.getApi().purchaseBundlesRx(body);
        }
        PurchaseResponse.PurchaseBody body = new PurchaseResponse.PurchaseBody(paymentFactory.ServiceNo,
                paymentFactory.primaryOffer, paymentFactory.bundleName, paymentFactory.ServiceNo2);
        if (paymentFactory.Type == 10) {
            body.checkFund = false;
        }
        return ApiClient.getApi().updateBundlePurchase(body);
    }

    private void startPolling() {
        showLoader("Please Wait", getString(R.string.txt_updating_subtitle));
        // Each poll is re-run 5 seconds after the previous one completes. For each response,
        // takeUntil counts it and ends the stream if it is done; filter then checks again without
        // counting, so only that last response is delivered. Errors resubscribe through retryWhen.
        // Example: from retryCount 1, ten incomplete responses raise it to 11; the next one makes
        // it 12, ends the stream, and is delivered even if still incomplete.
        getDisposables().add(ApiClient.getApi().pollOrder(purchaseResponse.transactionId)
                .repeatWhen(source -> source.delay(5L, TimeUnit.SECONDS))
                .takeUntil(this::checkPollCompleteAndCount)
                .filter(this::checkPollComplete)
                .retryWhen(this::retryOnFailure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPollResponse, this::onPollError));
    }

    private boolean checkPollCompleteAndCount(Response<PurchaseResponse.PollResponse> response) throws Exception {
        return isPollDone(response, 1);
    }

    private boolean checkPollComplete(Response<PurchaseResponse.PollResponse> response) throws Exception {
        return isPollDone(response, 0);
    }


    /**
     * count is added before the test, so the counting call and the filter call for the same
     * response see the same total.
     */
    private boolean isPollDone(Response<PurchaseResponse.PollResponse> response, int count) {
        retryCount += count;
        return (response.isSuccessful() && response.body() != null && response.body().isComplete()) || retryCount >= maxRetries;
    }

    // Each error is answered with a delayed retry until the retry limit is reached
    private Publisher<Long> retryOnFailure(Flowable<Throwable> errors) throws Exception {
        // Each error becomes a timer whose emission resubscribes the poll. An exception thrown by
        // retryDelay ends the chain with that error instead.
        return errors.flatMap(e -> retryDelay((Throwable) e));
    }

    /**
     * Errors raise the same counter as responses. Reaching maxRetries throws "Exceeded retries",
     * which reaches onPollError.
     */
    private Publisher<Long> retryDelay(Throwable o) throws Exception {
        retryCount++;
        if (retryCount >= maxRetries) {
            throw new RuntimeException("Exceeded retries");
        }
        return Flowable.timer(5L, TimeUnit.SECONDS);
    }

    private void loadWebPayment() {
        if (loadStarted) {
            supportFinishAfterTransition();
            return;
        }
        loadStarted = true;
        showDefaultLoader();
        // JavaScript and DOM storage are turned on for the payment page. The bridge object is
        // exposed to page scripts as window.INTERFACE.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.addJavascriptInterface(new JsInterface(), "INTERFACE");

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // When the page comes from the posted form, intermediate pages are ignored. Only a
                // URL containing one of the listed receipt paths, compared in lower case, triggers
                // extraction. With pageUrl set, every finished page is extracted.
                if (pageUrl == null && !url.toLowerCase().contains("/ocs/response_public.aspx")
                        && !url.toLowerCase().contains("/ocs/service_reload_payment_response.aspx")
                        && !url.toLowerCase().contains("/ocs/service_application_response.aspx")
                        && !url.toLowerCase().contains("/ocs/response-app-pay-receipt")
                        && !url.toLowerCase().contains("/ocs/response-app-reload-receipt")

                ) {
                    return;
                }
                // Runs script in the page that passes the body's inner HTML to
                // JsInterface.processContent.
                binding.webView.loadUrl("javascript:window.INTERFACE.processContent(document.getElementsByTagName('body')[0].innerHTML);");
            }

        });

        // Both branches hide the loader and show the WebView. A preset pageUrl is loaded with GET;
        // otherwise the form body is POSTed to the configured payment URL.
        if (pageUrl != null) {
            hideLoader();
            binding.webView.setVisibility(View.VISIBLE);
            binding.webView.loadUrl(pageUrl);
        } else {
            hideLoader();
            binding.webView.setVisibility(View.VISIBLE);
            binding.webView.postUrl(PreferenceUtils.INSTANCE.getOcsUrl(), buildPostBody());
        }
    }

    /**
     * Builds a form body from the factory fields and the signed-in member ID. Null values are
     * skipped, pairs are joined as key=value with '&', and the trailing '&' is cut. Pair order
     * follows HashMap iteration. Because type is never null, the builder is never empty when its
     * last character is removed. Example: with only type T and serviceno S set, the body is
     * "type=T&serviceno=S" in either order.
     */
    private byte[] buildPostBody() {
        AuthManager service = AuthManager.INSTANCE;
        String memberId = null;

        if (service.getProfile() != null && service.getProfile().getMemberID() != null) {
            memberId = service.getProfile().getMemberID();
        }

        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("type", String.valueOf(paymentFactory.Type));
        postMap.put("serviceno", paymentFactory.ServiceNo);
        postMap.put("accountno", paymentFactory.AccountNo);
        postMap.put("billref", paymentFactory.BillRef);
        postMap.put("amount", paymentFactory.Amount);
        // The payments list is sent as JSON text; without one, the pair is left out.
        postMap.put("payments", paymentFactory.Payments != null ? new Gson().toJson(paymentFactory.Payments) : null);
        postMap.put("mid", paymentFactory.getMID());
        postMap.put("userid", memberId);

        try {
            StringBuilder sb = new StringBuilder();
            for (String key : postMap.keySet()) {
                if (postMap.get(key) != null) {
                    sb.append(key);
                    sb.append("=");
                    sb.append(postMap.get(key));
                    sb.append("&");
                }
            }
            sb.setLength(sb.length() - 1);
            return sb.toString().getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private void renderReceipt(ArrayList<AppUtils.FieldEntry> values) {
        hideLoader();

        // The analytics properties collect the payment fields plus every entry's label and value.
        // The PURCHASE event is tracked even when the list is empty.
        Properties properties = new Properties();
        addPaymentProperties(properties);

        if (values != null && values.size() > 0) {
            binding.webView.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.panelD.removeAllViews();

            for (AppUtils.FieldEntry v : values) {
                properties.addAttribute(v.label, v.value);
                // Transaction number and date go to the fixed header labels instead of becoming
                // rows.
                if (v.label.equalsIgnoreCase("transaction no.")) {
                    binding.label2.setText(String.format("%s %s", v.label, v.value));
                } else if (v.label.equalsIgnoreCase("transaction date")) {
                    binding.label3.setText(String.format("%s %s", v.label, v.value));
                } else {
                    View row = getLayoutInflater().inflate(R.layout.layout_txt_label_both, binding.panelD, false);
                    // The text view named valueTextView shows the label, and labelTextView shows
                    // the value.
                    TextView valueTextView = row.findViewById(R.id.label_top);
                    TextView labelTextView = row.findViewById(R.id.value_bottom);
                    // "Error" is removed from labels, so "Error Message" becomes "Message" and
                    // gets the message styling below.
                    String label = v.label.replace("Error", "").trim();

                    valueTextView.setText(label);
                    labelTextView.setText(v.value);

                    // A non-zero kind is a colour int set by buildReceipt for Status. Web-parsed
                    // entries have kind 0 and are coloured by matching their text: success or
                    // successful, fail or failed, and updating.
                    if (v.kind != 0) {
                        labelTextView.setTextColor(v.kind);
                        labelTextView.setText(v.value != null ? v.value.toUpperCase() : null);
                    } else {
                        if (v.value != null && (v.value.trim().equalsIgnoreCase("successful") || v.value.trim().equalsIgnoreCase("success"))) {
                            labelTextView.setTextColor(ContextCompat.getColor(this, R.color.colorSuccess));
                            labelTextView.setText(v.value.toUpperCase());
                        } else if (v.value != null && (v.value.trim().equalsIgnoreCase("fail") || v.value.trim().equalsIgnoreCase("failed"))) {
                            labelTextView.setTextColor(ContextCompat.getColor(this, R.color.colorFail));
                            labelTextView.setText(v.value.toUpperCase());
                        } else if (v.value != null && v.value.trim().equalsIgnoreCase("updating")) {
                            labelTextView.setTextColor(ContextCompat.getColor(this, R.color.colorUpdating));
                            labelTextView.setText(v.value.toUpperCase());
                        }
                    }

                    // Message rows hide their label and left-align the text so it reads as a
                    // paragraph.
                    if (label.equalsIgnoreCase("message")) {
                        valueTextView.setVisibility(View.GONE);
                        labelTextView.setGravity(Gravity.LEFT);
                    }

                    binding.panelD.addView(row);
                }
            }
        }

        triggerScratchIfSuccess(values);
        MoEAnalyticsHelper.INSTANCE.trackEvent(this, "PURCHASE", properties);
    }

    private void triggerScratchIfSuccess(ArrayList<AppUtils.FieldEntry> values) {
        // An entry counts as success when its value starts with "success" in any case, such as
        // Status "SUCCESS" or a web "Successful". Only type 7 qualifies. On success the subscriber
        // account is fetched, then a scratch request is built from it.
        boolean isSuccess = false;
        for (AppUtils.FieldEntry v : values) {
            if (v != null && v.value.toLowerCase().startsWith("success")) {
                isSuccess = true;
            }
        }

        ArrayList<Integer> allowedTypes = new ArrayList<>();
        allowedTypes.add(7);
        if (!allowedTypes.contains(paymentFactory.Type)) {
            Log.d("SCRATCH", "Not an allowed type");
            isSuccess = false;
        }

        if (!isSuccess) {
            return;
        }

        showDefaultLoader();

        getDisposables().add(ApiClient.getApi()
                .getSubscriberAccountRx(paymentFactory.ServiceNo)
                .flatMap(this::requestScratch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onScratchResponse, this::onScratchError)
        );
    }

    /**
     * Clearing the stored response makes showScratchCard hide the panel.
     */
    private void onScratchError(Throwable throwable) throws Exception {
        hideLoader();
        scratchResponse = null;
        throwable.printStackTrace();
        showScratchCard();
    }

    /**
     * The answer is stored for showScratchCard and for openReceiptLink, which reads its link.
     */
    private void onScratchResponse(Response<ScratchResponse> scratchResponse) throws Exception {
        hideLoader();
        this.scratchResponse = scratchResponse;
        Log.d("SCRACH", "code = " + scratchResponse.code());
        showScratchCard();
    }

    /**
     * Builds the request from the account's number, account number and service ID plus the bought
     * bundle. It is hashed with the session's secret key and then sent to the session's URL.
     */
    private SingleSource<Response<ScratchResponse>> requestScratch(AccountSubscription subscription) throws Exception {
        ScratchRequest scratchRequest = new ScratchRequest("addon-purchase", subscription.number, subscription.accountNumber, subscription.serviceInternalId, "",
                new ScratchPayload(paymentFactory.bundleName, paymentFactory.bundleNameDisplay));
        scratchRequest.computeHash(sessionInfo.getSecretKey());
        Log.d("SCRATCH", "" + scratchRequest);
        return ApiClient.getApi().submitScratch(sessionInfo.getUrl(), scratchRequest);
    }

    /**
     * Page script calls this on a WebView background thread, so parsing and rendering are posted
     * to the main looper before any view is touched.
     */
    public class JsInterface {
        @JavascriptInterface
        public void processContent(String htmlSource) {
            new Handler(Looper.getMainLooper()).post(() -> renderReceipt(AppUtils.parseFields(htmlSource)));
        }
    }

    @Override
    protected void onResume() {
        // Resuming with a purchase on record starts a new polling chain, so leaving and returning
        // keeps checking the order.
        super.onResume();
        if (purchaseResponse != null) {
            startPolling();
        }
    }

    /**
     * Draws the receipt panel at its laid-out size into an ARGB bitmap. It writes a full-quality
     * PNG with a random UUID name into a folder under public Pictures and asks the media scanner
     * to index it. Any exception falls back to MediaStore.insertImage, whose result string (or
     * null) sets the snackbar text and the returned Uri.
     */
    private Uri saveReceiptImage() {
        Bitmap bitmap = Bitmap.createBitmap(binding.panelTop.getWidth(), binding.panelTop.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.panelTop.draw(canvas);

        String uri = null;

        try {
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File file = new File(picturesDir, "Acmetel");
            if(!file.exists()) {
                file.mkdirs();
            }

            File imageFile = new File(file, UUID.randomUUID().toString()+".png");
            uri = imageFile.getAbsolutePath();
            try (FileOutputStream stream = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            }
            MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Acmetel", "Acmetel Receipt");
        }


        Snackbar.make(binding.coordinator, uri != null ? "Saved to Gallery" : "Failed to save image.", Snackbar.LENGTH_LONG).show();
        return uri != null ? Uri.parse(uri) : null;
    }
}
