// Stand-in for the analytics SDK's screen-view hit builder (package p3): a() gives an empty hit.
package p3;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    public Map<String, String> a() {
        return new HashMap<>();
    }
}
