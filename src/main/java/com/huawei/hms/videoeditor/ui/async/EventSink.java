package com.huawei.hms.videoeditor.ui.async;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Events waiting for delivery, the task that delivers them and the callback they go to.
 */
public class EventSink<T> {
    /**
     * A concurrent queue: events may be added on any thread while the task polls.
     */
    public Queue<T> pendingEvents = new ConcurrentLinkedQueue<>();

    public ScheduledEventTask task;

    public volatile EventCallback<T> callback;
}
