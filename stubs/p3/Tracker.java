// Stand-in for the analytics SDK's tracker (package p3): nothing is sent anywhere; m() keeps each
// hit with the screen name set by u(); d() and k(), its two collection options, change nothing here.
package p3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    public void m(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (screenName != null) sent.put("&cd", screenName);
        hits.add(sent);
    }

    public void d(boolean enabled) {
    }

    public void k(boolean enabled) {
    }

    public void u(String name) {
        screenName = name;
    }
}
