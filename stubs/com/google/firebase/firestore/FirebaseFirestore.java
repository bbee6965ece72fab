// Replacement for Cloud Firestore, reading documents from a local JSON store instead of a server.
// The store is the file named by the system property "firestore.store" (default firestore.json in
// the working folder): {"collection": {"documentId": {"field": value, ...}, ...}, ...}. A test or a
// try writes it; a missing or unreadable store makes every read fail, as an offline server would.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    /**
     * The whole path is one top-level key of the store, whereas Firestore splits it at slashes
     * into nested collections and rejects paths with an even number of segments.
     */
    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    static JSONObject readCollection(String path) throws Exception {
        File store = new File(System.getProperty("firestore.store", "firestore.json"));
        String json = new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8);
        JSONObject collection = new JSONObject(json).optJSONObject(path);
        return collection == null ? new JSONObject() : collection;
    }

    static Task<DocumentSnapshot> readDocument(String collection, String id) {
        try {
            JSONObject fields = readCollection(collection).optJSONObject(id);
            return Tasks.forResult(new DocumentSnapshot(fields == null ? null : toMap(fields)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(toValue(((JSONArray) value).opt(i)));
            return list;
        }
        // Firestore hands out whole numbers as Long and the others as Double
        if (value instanceof Integer || value instanceof Long) return ((Number) value).longValue();
        if (value instanceof Number) return ((Number) value).doubleValue();
        return value == JSONObject.NULL ? null : value;
    }
}
