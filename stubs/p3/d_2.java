// Stand-in for the analytics SDK's event hit builder (package p3): category d() and action c()
// are kept under those plain names, and a() gives them as the hit.
package p3;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    private final Map<String, String> hit = new HashMap<>();

    public d_2 d(String category) {
        hit.put("category", category);
        return this;
    }

    public d_2 c(String action) {
        hit.put("action", action);
        return this;
    }

    public Map<String, String> a() {
        return hit;
    }
}
