/*
 * Static wrappers that pass a tag and message straight to Android's log at info, debug or error
 * level.
 */
package com.huawei.hms.videoeditor.ai.common.utils;

import android.util.Log;

/**
 * Logging for the AI parts, on Android's log.
 */
public final class SmartLog {
    private SmartLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
