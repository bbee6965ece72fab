// Replacement for Cloud Firestore's document snapshot: the fields of one document of the local
// JSON store (FirebaseFirestore); a missing document has no fields.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    /**
     * Any value turns into its text here, whereas Firestore throws when the field is not a String.
     */
    public String getString(String field) {
        Object value = get(field);
        return value == null ? null : value.toString();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public Long getLong(String field) {
        Object value = get(field);
        return value == null ? null : ((Number) value).longValue();
    }
}
