// Stand-in for the analytics SDK's event hit builder (package p3): category d(), action c(),
// and a() builds the hit's fields.
package p3;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    private final Map<String, String> hit = new HashMap<>();

    public d_2() {
        hit.put("&t", "event");
    }

    public d_2 d(String category) {
        hit.put("&ec", category);
        return this;
    }

    public d_2 c(String action) {
        hit.put("&ea", action);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
