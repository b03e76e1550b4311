/*
 * Static wrapper that writes player errors, with their throwable, to Android's error log.
 */
package com.huawei.hms.videoeditor.ui.async;

import android.util.Log;

/**
 * The player's log.
 */
public final class PlayerLog {
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    private PlayerLog() {
    }
}
