// Stand-in for Firebase Firestore (not served): a collection, read whole from the stub server.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public Task<QuerySnapshot> get() {
        return Tasks.call(FirebaseFirestore.EXECUTOR, () -> new QuerySnapshot(new ArrayList<>(Arrays.asList(
                FirebaseFirestore.fetch("firestore/" + path, DocumentSnapshot[].class)))));
    }
}
