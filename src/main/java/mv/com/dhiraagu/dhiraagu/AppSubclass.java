/*
 * Sets up push, analytics and support-chat SDKs when the application starts, and launches two
 * background jobs before any activity runs. onCreate initialises Firebase and the auth and
 * preference singletons. It then sets up OneSignal, the alerts channel, MoEngage, Zendesk, a
 * partner-shop refresh into the local database and a OneSignal tag upload to the backend. Finally
 * it forwards the Firebase messaging token to MoEngage and Zendesk. PreferenceUtils must be
 * initialised before initMoEngage, which reads and writes the stored install version. Both
 * background jobs run on new RxJava threads and only print their failures.
 */
package mv.com.dhiraagu.dhiraagu;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.moengage.core.config.NotificationConfig;
import com.moengage.core.config.FcmConfig;

import app.network.ApiClient;

import mv.com.dhiraagu.dhiraagu.push.PushMessageHandler;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.moengage.core.DataCenter;
import com.moengage.core.MoEngage;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.model.AppStatus;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.pushbase.MoEPushHelper;
import com.onesignal.OneSignal;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSDeviceState;

import java.io.IOException;
import java.util.ArrayList;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.myaccount.AccountTags;
import mv.com.dhiraagu.api.models.myaccount.AuthData;
import mv.com.dhiraagu.api.models.partners.Partnershop;
import mv.com.dhiraagu.api.models.partners.PartnershopDB;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;

import io.reactivex.Observable;

import retrofit2.Response;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import zendesk.android.Zendesk;
import zendesk.messaging.android.DefaultMessagingFactory;
import zendesk.messaging.android.push.PushNotifications;

public class AppSubclass extends MultiDexApplication {

    /**
     * Notification channels exist only on Android O and later, so older versions skip the whole
     * block, including MoEngage's own channel setup. onCreate wraps this call in a try so that a
     * failure here does not stop the rest of start-up.
     */
    private void createAlertsChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "alerts_info";
            CharSequence name = "Alerts & Information";
            String description = "Alerts and Information from Example Telecom";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            MoEPushHelper.getInstance().setUpNotificationChannels(this);
        }
    }

    private void initMoEngage() {

        // FcmConfig is built with false, and the Firebase token is handed to MoEngage by hand in
        // onCreate once Firebase returns it. The same small icon fills both notification icon
        // slots.
        MoEngage moEngage =
                new MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID", DataCenter.DATA_CENTER_3)
                        .configureNotificationMetaData(new NotificationConfig(R.drawable.notification_small, R.drawable.notification_small))
                        .configureFcm(new FcmConfig(false))
                        .build();
        MoEngage.initialiseDefaultInstance(moEngage);
        com.moengage.core.MoESdkStateHelper.enableSdk(getApplicationContext());
        MoEAnalyticsHelper analytics = MoEAnalyticsHelper.INSTANCE;
        analytics.trackDeviceLocale(getApplicationContext());

        // Push payloads received through MoEngage are routed to PushMessageHandler.
        MoEPushHelper.getInstance().registerMessageListener(new PushMessageHandler());
        // Report install or update by comparing the stored version code with the current one
        String lastInstall = PreferenceUtils.INSTANCE.getStringPref("pref_last_install", "");
        // The version code is fixed here at 193, and the same number is sent as appversion in
        // sendOneSignalTags.
        String currentCode = String.valueOf(193);
        // An empty stored value means a first run and reports INSTALL. A stored "192" differs from
        // "193" and reports UPDATE. A stored "193" reports nothing, so each version is reported
        // once.
        if (lastInstall.isEmpty()) {
            analytics.setAppStatus(getApplicationContext(), AppStatus.INSTALL);
        } else if (!lastInstall.equalsIgnoreCase(currentCode)) {
            analytics.setAppStatus(getApplicationContext(), AppStatus.UPDATE);
        }
        // Written on every launch so that the next launch compares against this version.
        PreferenceUtils.INSTANCE.savePref("pref_last_install", currentCode);
    }

    private void initZendesk() {
        String appId =
                "eyJzZXR0aW5nc191cmwiOiJodHRwczovL2RoaXJhYWd1ODc4NC56ZW5kZXNrLmNvbS9tb2JpbGVfc2RrX2FwaS9zZXR0aW5ncy8wMUpLRjhTRDg1R1dIUEdHMVdaVFJBTVg1NC5qc29uIn0=";

        // Initialisation reports through the two static callbacks, which only log, so nothing else
        // in start-up waits on the result.
        Zendesk.initialize(
                /* context= */ this,
                /* appId= */ appId,
                /* initializationCallback= */ AppSubclass::onZendeskInitialized,
                /* failureCallback= */ AppSubclass::onZendeskInitFailed,
                /* messagingFactory= */ new DefaultMessagingFactory()
        );

        PushNotifications.setNotificationSmallIconId(R.drawable.notification_small);
    }

    private static void onZendeskInitialized(Zendesk zendesk) {
        Log.i("IntegrationApplication", "Initialization successful");
    }

    private static void onZendeskInitFailed(Throwable throwable) {
        Log.e("IntegrationApplication", "Messaging failed to initialize", throwable);
    }

    /**
     * The opened result is ignored, and the notifications list is always shown. NEW_TASK is needed
     * because the start comes from the application context. REORDER_TO_FRONT brings an existing
     * NotificationsActivity forward instead of stacking a copy.
     */
    private void openNotifications(OSNotificationOpenedResult result) {
        Intent intent = new Intent(getApplicationContext(), NotificationsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private static void handleAuthResponse(AuthData.AuthResponse _response) throws Exception {
    }

    /**
     * OneSignal's tag JSON is converted to the Gson object the request model expects by parsing
     * its string form, then posted with appLogin on a new thread. A null or empty tag set sends
     * nothing. The response goes to handleAuthResponse, and errors are printed.
     */
    private static void sendPlayerTags(AccountTags tags, JSONObject _outcome) {
        if (_outcome != null && _outcome.length() > 0) {
            tags.tags = (JsonObject) new JsonParser().parse(_outcome.toString());
            ApiClient.getApi().appLogin(tags)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe(
                            AppSubclass::handleAuthResponse,
                            Throwable::printStackTrace
                    );
        }
    }

    /**
     * Blocks on the contacts request, so it must run off the main thread, as loadPartnershops
     * arranges. The local table is replaced and its update time stamped only for a successful,
     * non-empty reply, so a failed or empty reply keeps the old rows. Returns true whenever the
     * call completes, even if nothing was stored. Returns false after an IOException, and other
     * exceptions reach the Rx error handler.
     */
    private Object syncPartnershops() throws Exception {
        PartnershopDB db = new PartnershopDB(this);
        try {
            Response<ArrayList<Partnershop>> items = ApiClient.getApi().getContacts().execute();
            if (items.isSuccessful() && items.body() != null && items.body().size() > 0) {
                db.truncateItems();
                db.insertItems(items.body());
                db.updateUpdatetime();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void onPartnershopsSynced(Object item) throws Exception {
    }

    /**
     * Needs OneSignal device state; when it is null nothing is sent. The tags are fetched
     * asynchronously, then sent along with the player id and version 193 through sendPlayerTags.
     */
    private void sendOneSignalTags() {
        OSDeviceState status = OneSignal.getDeviceState();
        if (status != null) {
            AccountTags tags = new AccountTags();
            tags.id = status.getUserId();
            tags.appversion = 193;
            OneSignal.getTags(
                    item -> sendPlayerTags(tags, item)
            );
        }
    }

    /**
     * fromCallable runs the blocking sync on a new thread. The returned Boolean goes to
     * onPartnershopsSynced, and errors are printed.
     */
    private void loadPartnershops() {
        Observable.fromCallable(this::syncPartnershops)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(
                        AppSubclass::onPartnershopsSynced,
                        Throwable::printStackTrace
                );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is initialised first because the token request at the end of onCreate uses it.
        FirebaseApp.initializeApp(this);
        AuthManager.INSTANCE.initialize(getApplicationContext());

        // Must precede initMoEngage, which reads the stored install version through this
        // singleton.
        PreferenceUtils.INSTANCE.initialize(getApplicationContext());

        OneSignal.setNotificationOpenedHandler(this::openNotifications);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        OneSignal.setLocationShared(false);
        OneSignal.sendTag("debug", "false");
        try {
            createAlertsChannel();
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        initMoEngage();
        initZendesk();
        loadPartnershops();
        sendOneSignalTags();

        // The token arrives asynchronously. A failed task or an empty token is ignored; otherwise
        // the same token goes to MoEngage and to Zendesk push.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult();
                if (!TextUtils.isEmpty(token)) {
                    Log.d("PUSH_HANDLER", "onNewToken() APP_SUBCLASS : " + token);
                    MoEFireBaseHelper.getInstance().passPushToken(getApplicationContext(), token);
                    PushNotifications.updatePushNotificationToken(token);
                }
            }
        });
    }
}
