// Stand-in for the analytics SDK's tracker (package p3): nothing is sent anywhere, so m() and u()
// do nothing, and d() and k(), its two collection options, change nothing here.
package p3;

import java.util.Map;

public class Tracker {
    public void m(Map<String, String> hit) {
    }

    public void d(boolean enabled) {
    }

    public void k(boolean enabled) {
    }

    public void u(String name) {
    }
}
