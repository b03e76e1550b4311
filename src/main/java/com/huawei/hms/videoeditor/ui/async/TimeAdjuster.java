package com.huawei.hms.videoeditor.ui.async;

/**
 * Adjusts media timestamps through its callback.
 */
public interface TimeAdjuster {
    /**
     * Gives the adjusted time for a time.
     */
    interface Callback {
        long adjustTime(long time);
    }
}
