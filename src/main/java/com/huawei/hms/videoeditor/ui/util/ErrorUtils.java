package com.huawei.hms.videoeditor.ui.util;

import android.os.RemoteException;

import com.huawei.hms.videoeditor.ui.support.TrackingExceptions;

/**
 * Builds the exception a remote delegate throws for a bad argument.
 */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    /**
     * Delegates, so msg is logged before this returns; the caller still has to throw.
     */
    public static RemoteException buildException(String tag, String msg, String detail) {
        return TrackingExceptions.create(tag, msg, detail);
    }
}
