/*
 * Static wrappers that forward download request messages to Android's log at debug, info, warn or
 * error level.
 */
package com.huawei.hms.videoeditor.ui.async;

import android.util.Log;

/**
 * The download requests' log.
 */
public final class Logger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void error(Throwable throwable) {
        // With no tag given, the entry uses the fixed tag Logger, and its message is the
        // throwable's string form, or "null" when the throwable is null.
        Log.e("Logger", String.valueOf(throwable), throwable);
    }

    private Logger() {
    }
}
