// Stand-in for Firebase Performance's trace: records its start, stop and metrics in memory.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private long startTime = -1;
    private long stopTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        stopTime = System.currentTimeMillis();
    }

    public void incrementMetric(String metric, long by) {
        Long old = metrics.get(metric);
        metrics.put(metric, (old == null ? 0 : old) + by);
    }
}
