/*
 * Keeps a cancel flag and a call counter, which the static helpers change on the instance they are
 * given.
 */
package com.huawei.hms.videoeditor.ui.common.utils;

/**
 * Down-samples picked media; a cancel stops it.
 */
public class MediaDataDownSampleManager {
    public boolean cancelled;

    /**
     * Nothing in this class clears the flag once it is set.
     */
    public static void handleCancel(MediaDataDownSampleManager target) {
        target.cancelled = true;
    }

    public int bCalls;

    public static void b(MediaDataDownSampleManager target) {
        target.bCalls++;
    }
}
