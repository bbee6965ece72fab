// Replacement for Cloud Firestore's collection, read from the local JSON store (FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(path, id);
    }

    /**
     * The returned task is already complete, whereas Firestore's get completes later.
     */
    public Task<QuerySnapshot> get() {
        try {
            JSONObject collection = FirebaseFirestore.readCollection(path);
            List<DocumentSnapshot> documents = new ArrayList<>();
            Iterator<String> ids = collection.keys();
            while (ids.hasNext()) {
                String id = ids.next();
                documents.add(new DocumentSnapshot(FirebaseFirestore.toMap(collection.getJSONObject(id))));
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
