/*
 * Obtains the current Firebase messaging token in the background and registers it with the
 * messaging SDK for push delivery.
 */
package mv.com.dhiraagu.dhiraagu.push.fcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import sdk.MessagingSdk;

public class FirebaseRegistrationIntentService extends IntentService {

    public static final String TAG = FirebaseRegistrationIntentService.class.getSimpleName();
    /**
     * Registration results reach RegistrationCallback, which only prints errors.
     */
    private void registerToken(String token) {
        MessagingSdk.registerPusher("YOUR_BRAND_ID", "YOUR_APP_ID", token, null, new RegistrationCallback());
    }

    public FirebaseRegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Registers the messaging registration token. With only a success listener, a failed token
        // fetch registers nothing.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> registerToken(token));
    }
}
