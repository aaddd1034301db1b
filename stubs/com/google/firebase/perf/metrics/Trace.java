package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

/** Stand-in for a Firebase Performance trace: its duration goes to the Android log. */
public class Trace {
    private final String name;
    private long startedAt;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        Log.i("Trace", name + " " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
    }
}
