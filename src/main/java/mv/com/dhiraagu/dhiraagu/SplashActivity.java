/*
 * Shows the splash animation, then 300 ms after it ends installs the security provider through
 * Play services and checks the app version. The stored minimum version is compared with the
 * built-in one. If the app is older, a non-cancelable dialog offers the store or closes the
 * screen; otherwise it opens login or the main screen depending on sign-in state. onCreate also
 * initializes AuthManager, which routeNextScreen reads, and sets a 900-second minimum fetch
 * interval for remote config.
 */
package mv.com.dhiraagu.dhiraagu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.dhiraagu.onboarding.LoginActivity;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;

public class SplashActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AuthManager.INSTANCE.initialize(this);

        ((LottieAnimationView) findViewById(R.id.animation)).addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(() -> startChecks(), 300L);
            }

            private void startChecks() {
                SplashActivity.this.checkPlayServices();
            }
        });

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSetting = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(900L);

        // Only the fetch interval is configured here; no fetch is started by this activity.
        firebaseRemoteConfig.setConfigSettingsAsync(configSetting.build());
    }

    /**
     * Provider install failures are only logged, and the finally block makes the version check run
     * either way.
     */
    private void checkPlayServices() {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } finally {
            checkAppVersion();
        }
    }

    private void checkAppVersion() {
        //Check for updates
        long minVersionRequired = Long.parseLong(PreferenceUtils.INSTANCE.getStringPref("android_min_ver", "67"));
        long appVersion = 193L;
        // Example: a stored minimum of 200 against 193 shows the update dialog, while 150 goes
        // straight on. "67" is used when the preference is absent.
        if (minVersionRequired > appVersion) {
            //we need to prompt an update
            try {
                new MaterialAlertDialogBuilder(SplashActivity.this).setCancelable(false).setTitle(R.string.txt_update_required).setMessage(R.string.txt_update_required_short)
                        .setPositiveButton(R.string.txt_open_store, this::openStore)
                        .setNegativeButton(R.string.txt_btn_close, this::dismissUpdateDialog).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            routeNextScreen();
        }
    }

    private void routeNextScreen() {
        Intent intent;
        if (!AuthManager.INSTANCE.isAuthenticated()) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Tries the market: scheme first and falls back to the web store page when no app handles it.
     * Either way, the dialog is dismissed and the splash finishes.
     */
    private void openStore(DialogInterface dialog, int which) {
        final String appPackageName = SplashActivity.this.getPackageName();
        try {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + appPackageName));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(i);
        } finally {
            dialog.dismiss();
            supportFinishAfterTransition();
        }
    }

    private void dismissUpdateDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        supportFinishAfterTransition();
    }
}
