// Stand-in for Firebase Firestore (not served): only the members the app calls. Collections are
// fetched from the stub server (GET {selfcare.api.url}firestore/{collection}).
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    /** Reads a JSON document of the stub server, e.g. "firestore/remote_updates". */
    public static <T> T fetch(String path, Class<T> type) throws Exception {
        String base = System.getProperty("selfcare.api.url");
        if (base == null) throw new IllegalStateException("selfcare.api.url is not set");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } finally {
            connection.disconnect();
        }
    }
}
