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

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.dhiraagu.onboarding.LoginActivity;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;

/**
 * Entry screen. It waits for the animation, checks Play services and enforces a minimum version,
 * then routes to login or to the main screen.
 */
public class SplashActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AuthManager.INSTANCE.initialize(this);

        ((LottieAnimationView) findViewById(R.id.animation)).g(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Checks start 300 ms after the animation ends.
                new Handler().postDelayed(() -> startChecks(), 300L);
            }

            private void startChecks() {
                SplashActivity.this.checkPlayServices();
            }
        });

        com.google.firebase.remoteconfig.a_2 firebaseRemoteConfig = com.google.firebase.remoteconfig.a_2.l();
        m4.g_2.b_2 configSetting = new m4.g_2.b_2()
                .e(900L);

        firebaseRemoteConfig.t(configSetting.c());
    }

    private void checkPlayServices() {
        try {
            C2.a_2.a(this);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } finally {
            // The version check runs whether the services check passes or throws.
            checkAppVersion();
        }
    }

    private void checkAppVersion() {
        //Check for updates
        long minVersionRequired = Long.parseLong(PreferenceUtils.instance.getStringPref("android_min_ver", "67"));
        // The prompt appears only when the minimum exceeds this build number, for example 200 >
        // 193.
        long appVersion = 193L;
        if (minVersionRequired > appVersion) {
            //we need to prompt an update
            try {
                new S2.b_2(SplashActivity.this).w(false).I(R.string.txt_update_required).z(R.string.txt_update_required_short)
                        .E(R.string.txt_open_store, this::openStore)
                        .B(R.string.txt_btn_close, this::dismissUpdateDialog).r();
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

    /**
     * Closing without updating also finishes the splash, so routing never happens.
     */
    private void dismissUpdateDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        supportFinishAfterTransition();
    }
}
