// Stand-in for Firebase Remote Config (not served): only the members the app calls. The values
// are fetched from the stub server (GET {selfcare.api.url}remoteconfig) and hold once activated.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    // One thread, so fetches activate in the order they were asked for.
    private static final Executor FETCHES = Executors.newSingleThreadExecutor();
    private volatile Map<String, Object> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(FETCHES, () -> {
            values = FirebaseFirestore.fetch("remoteconfig", HashMap.class);
            return true;
        });
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
