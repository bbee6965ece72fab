// Stand-in for Google Analytics' tracker: nothing is sent anywhere, so send() and setScreenName()
// do nothing, and d() and k(), its two collection options, change nothing here.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void send(Map<String, String> hit) {
    }

    public void d(boolean enabled) {
    }

    public void k(boolean enabled) {
    }

    public void setScreenName(String name) {
    }
}
