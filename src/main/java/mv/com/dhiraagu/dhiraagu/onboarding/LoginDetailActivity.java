/*
 * Runs the second login step in one of two modes, chosen by the "arg.mobile" extra. With the
 * extra, only the password field shows, and submit sends the mobile with that password; the footer
 * becomes a resend link after a 60-second countdown. Without it, the email and confirm fields
 * show, and submit sends the email with confirm hashed or plain depending on a remote flag; the
 * footer opens a help page. Every request goes through sendAuthRequest, and handleAuthResponse
 * then restarts the countdown, stores the auth and opens MainActivity, or shows an error. Outcomes
 * other than a code being sent are reported as a MoEngage "AUTH" event.
 */
package mv.com.dhiraagu.dhiraagu.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiClient;
import app.network.AppUtils;

import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.NAuthRequest;
import mv.com.dhiraagu.api.models.NAuthResponse;
import mv.com.dhiraagu.dhiraagu.MainActivity;
import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;

import ui.binding.FormLayoutBinding;

public class LoginDetailActivity extends AppCompatActivity {
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Only one countdown runs at a time: startResendCountdown cancels the previous one, and
     * onDestroy cancels the last.
     */
    private CountDownTimer timer;
    /**
     * Stays null in email mode; it is set only from the extra in onCreate.
     */
    private String mobile = null;
    private FormLayoutBinding binding;

    /**
     * All three layouts are cleared together because one shared watcher calls this from whichever
     * field changed.
     */
    public void clearErrors() {
        binding.confirmLayout.setError(null);
        binding.emailLayout.setError(null);
        binding.passwordLayout.setError(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(null);

        binding.submitButton.setIndeterminateProgressMode(true);
        binding.submitButton.setOnClickListener(this::onSubmitClick);

        // A single watcher instance is shared, so typing in any field clears errors on all fields.
        TextWatcher clearFields = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        binding.passwordInput.addTextChangedListener(clearFields);
        binding.emailInput.addTextChangedListener(clearFields);

        binding.confirmInput.addTextChangedListener(clearFields);
        // Even when the extra exists, getStringExtra can yield null, and the screen then falls
        // back to email mode.
        if (getIntent().hasExtra("arg.mobile")) {
            mobile = getIntent().getStringExtra("arg.mobile");
        }
        if (mobile != null) {
            binding.emailLayout.setVisibility(View.GONE);
            binding.confirmLayout.setVisibility(View.GONE);
            binding.submitButton.setText(R.string.cta_submit);
            binding.submitButton.setIdleText(getString(R.string.cta_submit));
            binding.titleView.setText(R.string.v2_otp_title);
            binding.subtitleView.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
            // Starting the countdown on entry keeps the resend link inactive for the first 60
            // seconds.
            startResendCountdown();
        } else {
            binding.passwordLayout.setVisibility(View.GONE);
            binding.submitButton.setText(R.string.tt_section_logindetail);
            binding.submitButton.setIdleText(getString(R.string.tt_section_logindetail));
            binding.titleView.setText(R.string.tt_section_logindetail);
            binding.subtitleView.setVisibility(View.VISIBLE);
            // LinkMovementMethod makes links in the subtitle text tappable.
            binding.subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.errorView.setText(R.string.msg_v2_login_help);
            binding.hintView.setText(R.string.tt_get_logindetail);
            binding.footerLayout.setOnClickListener(this::onHelpClick);
        }
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onHelpClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The help address comes from a string resource and opens in whatever app handles
        // ACTION_VIEW for it.
        i.setData(Uri.parse(getString(R.string.about_help_url)));
        startActivity(i);
    }

    private void showProgress(Disposable disposable) throws Exception {
        binding.submitButton.setProgress(50);
    }

    private void hideProgress() throws Exception {
        binding.submitButton.setProgress(0);
    }

    private void onAuthResult(NAuthRequest authRequest, NAuthResponse response) throws Exception {
        handleAuthResponse(authRequest, response);
    }

    /**
     * A transport failure shows the generic message (showError falls back when given null) and
     * tracks SUCCESS false, with no ERROR attribute, unlike handleAuthResponse.
     */
    private void onAuthError(NAuthRequest authRequest, Properties p, Throwable error) throws Exception {
        error.printStackTrace();
        showError(authRequest, null);
        p.addAttribute("SUCCESS", Boolean.FALSE);
        MoEAnalyticsHelper.INSTANCE.trackEvent(LoginDetailActivity.this, "AUTH", p);
    }

    private void sendAuthRequest(NAuthRequest authRequest) {
        //create properties to track login id, number and auth result
        Properties p = new Properties();
        // Building the properties before the request lets both the success and failure paths
        // report the same id and number.
        p.addAttribute("LOGIN_ID", authRequest.getLoginid());
        p.addAttribute("LOGIN_NUMBER", authRequest.getNumber());

        //send auth request
        disposables.add(
                ApiClient.getApi().authenticate(authRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showProgress(disposable))
                        .doFinally(() -> hideProgress())
                        .subscribe(response -> onAuthResult(authRequest, response), error -> onAuthError(authRequest, p, error))
        );
    }

    private void startResendCountdown() {
        // Cancelling first stops two timers from writing the hint together; the footer click is
        // removed so a resend can't fire during the countdown.
        if (timer != null) timer.cancel();
        binding.footerLayout.setOnClickListener(null);
        // 60000 ms in total with a tick every 1000 ms; toSeconds truncates, so 59500 ms left shows
        // "Retry in 59s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.hintView.setText("Retry in " + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + "s");
            }

            @Override
            public void onFinish() {
                binding.hintView.setText(R.string.v2_auth_retry_otp);
                // The resend request carries only the mobile, the same shape LoginActivity sends.
                // Its response reaches handleAuthResponse, where a status-true request with no otp
                // restarts this countdown.
                binding.footerLayout.setOnClickListener(v -> {
                    sendAuthRequest(new NAuthRequest(null, null, mobile, null, null));
                });
            }
        };
        timer.start();
    }

    private void showError(final NAuthRequest authRequest, String message) {
        // A null or empty message becomes tt_unknown_error.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.tt_unknown_error);
        }
        // The error goes on the field that is visible in each mode: password for requests that
        // report isOTPRequest, confirm otherwise.
        if (authRequest.isOTPRequest()) {
            binding.passwordLayout.setError(message);
        } else {
            binding.confirmLayout.setError(message);
        }
    }

    private void handleAuthResponse(final NAuthRequest authRequest, NAuthResponse response) {
        Properties p = new Properties();
        p.addAttribute("LOGIN_ID", authRequest.getLoginid());
        p.addAttribute("LOGIN_NUMBER", authRequest.getNumber());
        // A null response or a false status falls through to the error path below.
        if (response != null && response.getTransactionStatus()) {
            // A status-true request with no otp only shows a toast and restarts the countdown; it
            // tracks nothing.
            if (authRequest.isOTPRequest() && TextUtils.isEmpty(authRequest.getOtp())) {
                //otp sent
                Toast.makeText(this, R.string.v2_auth_otp_sent, Toast.LENGTH_SHORT).show();
                startResendCountdown();
                return;
            }
            // A token is required; a true status without one still ends in the error path, using
            // the server message if there is one.
            if (!TextUtils.isEmpty(response.getToken())) {
                if (authRequest.isOTPRequest()) {
                    // The flag is set before setAuth so the stored auth carries it.
                    response.setSingleAuth(true);
                }

                //save auth
                AuthManager.INSTANCE.setAuth(response, this, false);
                Intent intent = new Intent(this, MainActivity.class);
                // NEW_TASK|CLEAR_TASK replaces the whole back stack, login screens included, with
                // MainActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                p.addAttribute("SUCCESS", Boolean.TRUE);
                MoEAnalyticsHelper.INSTANCE.trackEvent(this, "AUTH", p);

                return;
            }
        }
        // A non-empty server message such as "Invalid code" replaces the generic text and is also
        // tracked as ERROR.
        String errMsg = getString(R.string.tt_unknown_error);
        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            errMsg = response.getMessage();
        }
        showError(authRequest, errMsg);
        p.addAttribute("SUCCESS", Boolean.FALSE);
        p.addAttribute("ERROR", errMsg);
        MoEAnalyticsHelper.INSTANCE.trackEvent(this, "AUTH", p);
    }

    public void submit() {
        if (mobile == null) {
            String email = binding.emailInput.getText().toString();
            String confirm = binding.confirmInput.getText().toString();
            String hash = AppUtils.hashLowercase(email, confirm);
            // If either field is empty, nothing is sent and no error is shown.
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(confirm)) {
                boolean enableHash;
                // the hashed value is sent unless the remote flag is explicitly false
                Object hashFlag = PreferenceUtils.INSTANCE.getHashedPref("remote_updates").get("auth_ma_android");
                // A missing flag or true sends the hash; only an explicit false sends confirm as
                // typed.
                if (hashFlag == null || (Boolean) hashFlag) {
                    enableHash = true;
                } else {
                    enableHash = false;
                }
                // The fifth argument records enableHash alongside whichever value was chosen.
                sendAuthRequest(new NAuthRequest(email, enableHash ? hash : confirm, null, null, enableHash));
                return;
            }
        } else {
            String password = binding.passwordInput.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                // With the mobile set, only a non-empty password triggers a request.
                sendAuthRequest(new NAuthRequest(null, null, mobile, password, null));
                return;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (disposables != null)
            disposables.clear();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no tick writes to the views after they
        // are torn down.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
