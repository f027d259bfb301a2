// Stand-in for Firebase Firestore (not served): one document, as the stub server sends it
// ({"id": ..., "data": {...}}).
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.Map;

public class DocumentSnapshot {
    private String id;
    private Map<String, Object> data;

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getString(String field) {
        Object value = data == null ? null : data.get(field);
        return value == null ? null : value.toString();
    }

    public <T> T toObject(Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(data), type);
    }
}
