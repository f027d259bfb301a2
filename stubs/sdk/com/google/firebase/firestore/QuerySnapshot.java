// Stand-in for Firebase Firestore (not served): the documents of a collection.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public <T> List<T> toObjects(Class<T> type) {
        List<T> objects = new ArrayList<>();
        // Converts with Gson through each document, not Firestore's own class mapper.
        for (DocumentSnapshot document : documents) objects.add(document.toObject(type));
        return objects;
    }
}
