package com.huawei.hms.videoeditor.ui.support;

import com.huawei.hms.videoeditor.ai.common.utils.SmartLog;

/**
 * Logs a caught exception after a message.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    /**
     * Appends to the caller's builder, so afterwards it holds the whole logged text.
     */
    public static void logError(Exception e, StringBuilder message, String tag) {
        SmartLog.e(tag, message.append(e.getMessage()).toString());
    }
}
