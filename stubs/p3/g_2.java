// Stand-in for the analytics SDK's screen-view hit builder (package p3): a() builds the hit.
package p3;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
