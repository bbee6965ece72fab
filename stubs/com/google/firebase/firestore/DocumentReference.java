// Replacement for Cloud Firestore's document reference, read from the local JSON store
// (FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.readDocument(collection, id);
    }
}
