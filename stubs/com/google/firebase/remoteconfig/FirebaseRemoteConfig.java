// Replacement for Firebase Remote Config, reading values from a local store instead of a server.
// The store is the JSON object in the file named by the system property "remoteconfig.store"
// (default remoteconfig.json in the working folder), which a test or a try writes. fetch() reads
// it (and fails when it is missing), activate() makes what was fetched active, and getLong and
// getString read the active values: 0 and "" when unset.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private JSONObject fetched;
    private JSONObject active = new JSONObject();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * The interval is ignored, so every call rereads the store, whereas Remote Config answers from
     * its cache within the interval.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        try {
            File store = new File(System.getProperty("remoteconfig.store", "remoteconfig.json"));
            fetched = new JSONObject(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8));
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * The result comes back directly, whereas Remote Config's activate returns a Task<Boolean>.
     */
    public boolean activate() {
        if (fetched == null) return false;
        active = fetched;
        fetched = null;
        return true;
    }

    public long getLong(String key) {
        return active.optLong(key, 0);
    }

    public String getString(String key) {
        return active.optString(key, "");
    }
}
