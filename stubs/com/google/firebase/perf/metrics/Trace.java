// Stand-in for Firebase Performance's trace: nothing is measured or uploaded.
package com.google.firebase.perf.metrics;

public class Trace {
    public Trace(String name) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void incrementMetric(String metric, long by) {
    }
}
