package com.huawei.hms.videoeditor.ui.async;

/**
 * A running task that can be ended.
 */
public interface CancellableTask {
    /**
     * ScheduledEventTask shuts down its executor here.
     */
    void stop();
}
