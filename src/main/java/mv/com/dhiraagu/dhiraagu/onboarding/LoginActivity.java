/*
 * Runs the first login screen, which sends the typed entry to the authenticate API and shows
 * progress on the submit button while the request runs. On success it opens LoginDetailActivity
 * with the entry as the "arg.mobile" extra; on failure it puts a message on the input layout. The
 * other two buttons open LoginDetailActivity with no extra, or clear the stored session and go
 * straight to MainActivity. The static purgeSession is shared sign-out cleanup: it clears the
 * stored auth, the cache and the OneSignal, Firebase, MoEngage and Zendesk user state, and can
 * restart this screen as a fresh task.
 */
package mv.com.dhiraagu.dhiraagu.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiClient;
import app.network.PaperCache;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.NAuthRequest;
import mv.com.dhiraagu.api.models.NAuthResponse;
import mv.com.dhiraagu.dhiraagu.MainActivity;
import mv.com.dhiraagu.dhiraagu.R;

import ui.binding.LoginFormBinding;

import zendesk.android.Zendesk;

public class LoginActivity extends AppCompatActivity {
    /**
     * Holds the in-flight auth subscription so onStop can cancel it; clear() disposes what it
     * holds but leaves the container usable for the next request.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    private LoginFormBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns true at once, before any tag is deleted, because deletion happens later inside the
     * OneSignal callback; purgeSession calls it through fromCallable on an io thread.
     */
    public static Boolean registerOneSignal() {
        // fetches the current OneSignal tags and deletes all of them
        OneSignal.getTags(tags -> {
            // A null tag map deletes nothing; otherwise every key is copied into a list so one
            // deleteTags call removes all of them.
            if (tags != null) {
                List<String> all = new ArrayList<>();
                Iterator<String> keys = tags.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    all.add(k);
                }
                OneSignal.deleteTags(all);
            }
        });
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and bindListeners, since both read its
        // views.
        binding = LoginFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();

        binding.submitButton.setIndeterminateProgressMode(true);
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit removes the error left by the previous failed attempt.
                binding.inputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void requestAuth() {
        // Reading the entry once means the number that is sent is the same one passed on to
        // LoginDetailActivity, even if the field changes mid-request.
        String entry = binding.inputField.getText().toString();
        disposables.add(
                ApiClient.getApi().authenticate(new NAuthRequest(null, null, entry, null, null))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showProgress(disposable))
                        .doFinally(() -> hideProgress())
                        .subscribe(response -> onLoginResponse(entry, response), error -> onLoginError(error))
        );
    }

    private void showProgress(Disposable disposable) throws Exception {
        binding.submitButton.setProgress(50);
    }

    private void hideProgress() throws Exception {
        binding.submitButton.setProgress(0);

    }

    private void onLoginResponse(String entry, NAuthResponse response) throws Exception {
        // A true status forwards the entry as "arg.mobile", which switches LoginDetailActivity to
        // its password-input mode.
        if (response.getTransactionStatus()) {
            Intent i = new Intent(this, LoginDetailActivity.class);
            i.putExtra("arg.mobile", entry);
            startActivity(i);
        } else {
            if (!TextUtils.isEmpty(response.getMessage())) {
                binding.inputLayout.setError(response.getMessage());
            } else {
                binding.inputLayout.setError(getString(R.string.err_v2_auth_failed));
            }
        }
    }

    private void onLoginError(Throwable error) throws Exception {
        // Every transport or parsing failure maps to the same generic message; only the stack
        // trace shows the cause.
        error.printStackTrace();
        binding.inputLayout.setError(getString(R.string.err_v2_auth_failed));
    }

    private static void onPurgeComplete(Boolean complete) throws Exception {
    }

    private static void logZendeskError(Throwable throwable) {
        Log.d("Zendesk", String.valueOf(throwable.getMessage()));
    }

    private static void logZendeskLogout(Unit zendeskResult) {
        Log.d("Zendesk", "Logout success");
    }

    private void onLoginClick(View view) {
        String entry = binding.inputField.getText().toString();
        // An empty entry sends nothing and shows no error.
        if (!TextUtils.isEmpty(entry)) {
            requestAuth();
        }
    }

    private void onDetailClick(View view) {
        startActivity(new Intent(this, LoginDetailActivity.class));
    }

    private void onContinueClick(View view) {
        // Passing false clears the session without relaunching login, so this method controls the
        // navigation itself.
        purgeSession(this, false);
        startActivity(new Intent(this, MainActivity.class));
        finishAfterTransition();
    }

    public static void logout(Context context) {
        purgeSession(context, true);
    }

    /**
     * Inside the try, an exception skips every later cleanup step and is sent to Crashlytics. The
     * restart below runs anyway. For example, if PaperCache.clearAll throws, the OneSignal,
     * Firebase, MoEngage and Zendesk steps are skipped, but login still restarts when isStartLogin
     * is true. isStartLogin is unboxed, so it must not be null.
     */
    public static void purgeSession(Context context, Boolean isStartLogin) {
        try {
            AuthManager.INSTANCE.purge(context);
            PaperCache.clearAll(context);

            // Fire-and-forget on an io thread: the subscription is not kept, and the cleanup does
            // not wait for it.
            Observable.fromCallable(() -> registerOneSignal())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(bool -> onPurgeComplete(bool), Throwable::printStackTrace);
            FirebaseAnalytics mFirebaseAnalytics;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // A null user id detaches later Firebase events from the signed-out user.
            mFirebaseAnalytics.setUserId(null);
            mFirebaseAnalytics.setUserProperty("email", "");
            com.moengage.core.MoECoreHelper.INSTANCE.logoutUser(context);
            Zendesk.getInstance().logoutUser(aBoolean -> logZendeskLogout(aBoolean), throwable -> logZendeskError(throwable));

        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
        if (isStartLogin) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops the
            // existing back stack, so Back cannot return to signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    private void bindListeners() {
        binding.submitButton.setOnClickListener(this::onLoginClick);
        binding.cancelButton.setOnClickListener(this::onDetailClick);
        binding.resetButton.setOnClickListener(this::onContinueClick);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on stop keeps a late response from touching this screen after the user
        // leaves; doFinally still resets the button on disposal.
        if (disposables != null)
            disposables.clear();
    }
}
