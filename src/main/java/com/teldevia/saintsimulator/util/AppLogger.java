/*
 * Thin static wrappers that map the app's three log levels to Log.i, Log.d and Log.e; error also
 * passes the throwable so its stack trace is logged.
 */
package com.teldevia.saintsimulator.util;

import android.util.Log;

/**
 * The app's log calls, written to android.util.Log under the caller's tag.
 */
public final class AppLogger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
