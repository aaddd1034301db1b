package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for a Firebase Performance trace: its duration goes to the Android log. */
public class Trace {
    private final String name;
    private long startedAt;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Kept with the trace and logged with its duration. */
    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void stop() {
        Log.i("Trace", name + " " + (SystemClock.elapsedRealtime() - startedAt) + " ms " + attributes);
    }
}
