// Stand-in for the analytics SDK's tracker (package p3): nothing is sent anywhere; m() keeps each
// hit with the screen name set by u(), d() and k() switch its two collection options.
package p3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;
    private boolean advertisingIdCollection;
    private boolean exceptionReporting;

    public void m(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (screenName != null) sent.put("&cd", screenName);
        hits.add(sent);
    }

    public void d(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void k(boolean enabled) {
        exceptionReporting = enabled;
    }

    public void u(String name) {
        screenName = name;
    }
}
