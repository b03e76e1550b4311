package com.huawei.hms.videoeditor.ui.async;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Once scheduled, hands a sink's pending events to the sink's callback every period until
 * stopped. The executor it is given is its own: stop() shuts it down.
 */
public class ScheduledEventTask implements CancellableTask {
    private final EventSink<?> sink;

    private final long periodMillis;

    private ScheduledExecutorService executor;

    public ScheduledEventTask(EventSink<?> sink, long periodMillis) {
        this.sink = sink;
        this.periodMillis = periodMillis;
    }

    public synchronized void schedule(ScheduledExecutorService executor) {
        this.executor = executor;
        // With a fixed delay, each run starts periodMillis after the previous one ends, so a slow
        // callback never overlaps the next run.
        executor.scheduleWithFixedDelay(() -> deliver(sink), 0, periodMillis, TimeUnit.MILLISECONDS);
    }

    private static <T> void deliver(EventSink<T> sink) {
        // Read once per run. Events wait in the queue while no callback is set.
        EventCallback<T> callback = sink.callback;
        T event;
        while (callback != null && (event = sink.pendingEvents.poll()) != null) {
            callback.onEvent(event);
        }
    }

    @Override
    public synchronized void stop() {
        if (executor != null) {
            // shutdownNow interrupts a run in progress. Calling stop before schedule does nothing.
            executor.shutdownNow();
        }
    }
}
