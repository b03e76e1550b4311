package com.huawei.hms.videoeditor.ui.support;

import android.os.RemoteException;

import com.huawei.hms.videoeditor.ai.common.utils.SmartLog;

/**
 * Builds the exception a remote delegate throws for a bad argument, and logs it.
 */
public final class TrackingExceptions {
    private TrackingExceptions() {
    }

    /**
     * Only msg is logged, and the caller must throw the result: msg "bad path" with detail "empty"
     * gives "bad path: empty".
     */
    public static RemoteException create(String tag, String msg, String detail) {
        SmartLog.e(tag, msg);
        return new RemoteException(msg + ": " + detail);
    }
}
