package mv.com.dhiraagu.dhiraagu.push.fcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;

import sdk.MessagingSdk;

public class FirebaseRegistrationIntentService extends IntentService {

    public static final String TAG = FirebaseRegistrationIntentService.class.getSimpleName();
    private void registerToken(InstallationTokenResult instanceIdResult) {
        MessagingSdk.registerPusher("YOUR_BRAND_ID", "YOUR_APP_ID", instanceIdResult.getToken(), null, new RegistrationCallback());
    }

    public FirebaseRegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Requests a fresh installation token, since forceRefresh is true. With only a success
        // listener, a failed token fetch registers nothing.
        FirebaseInstallations.getInstance().getToken(true).addOnSuccessListener(instanceIdResult -> registerToken(instanceIdResult));
    }
}
