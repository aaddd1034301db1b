package com.bradelix.lol.builds.leagueoflegends.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's one logger: breadcrumbs and caught errors go to the crash reporter.
 */
public final class Logger {

    public static final Logger crashReporter = new Logger();

    private Logger() { }

    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void logError(Throwable throwable) {
        crashReporter.logException(throwable);
    }

    public static void trace(String message) {
        crashReporter.log(message);
    }
}
