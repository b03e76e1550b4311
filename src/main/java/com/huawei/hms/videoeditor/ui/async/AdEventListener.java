/*
 * Turns ad lifecycle callbacks into GMAEvent notifications for one ad, whose placement and query
 * ids come from the ScarAdMetadata given at construction. Load results, skips and closes are sent
 * through this listener's own EventQueue. Open and close also act on the shared EventSink.
 * onAdOpened schedules the sink's task only when a task exists and events are pending, and
 * onAdClosed stops that task and clears both the task and the callback.
 */
package com.huawei.hms.videoeditor.ui.async;

import com.unity3d.scar.adapter.common.GMAEvent;
import com.unity3d.scar.adapter.common.IScarAdListenerWrapper;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

import java.util.Queue;
import java.util.concurrent.Executors;

public abstract class AdEventListener implements IScarAdListenerWrapper {
    /**
     * Capacity handed to the EventQueue built in the constructor; every instance gets a queue of
     * this size.
     */
    private static final int QUEUE_CAPACITY = 3;

    public final EventQueue eventQueue;

    public final EventSink<GMAEvent> eventSink;

    public final ScarAdMetadata adMetadata;

    public AdEventListener(ScarAdMetadata adMetadata, EventSink<GMAEvent> eventSink) {
        this.adMetadata = adMetadata;
        this.eventSink = eventSink;
        this.eventQueue = new EventQueue(QUEUE_CAPACITY);
    }

    @Override
    public void onAdLoaded() {
        eventQueue.sendEvent(
                GMAEvent.AD_LOADED,
                this.adMetadata.getPlacementId(),
                this.adMetadata.getQueryId()
        );
    }

    @Override
    public void onAdFailedToLoad(int errorCode, String errorMessage) {
        // Failure events carry the error message and code after the two ids, while the loaded
        // event carries only the ids.
        eventQueue.sendEvent(
                GMAEvent.LOAD_ERROR,
                this.adMetadata.getPlacementId(),
                this.adMetadata.getQueryId(),
                errorMessage,
                errorCode
        );
    }

    @Override
    public void onAdOpened() {
        com.unity3d.services.core.webview.a.e.c(com.unity3d.services.core.webview.c.GMA, GMAEvent.AD_STARTED);
        EventSink<GMAEvent> sink = this.eventSink;
        // An empty anonymous callback; it reaches the sink only if the task below is actually
        // scheduled.
        EventCallback<GMAEvent> callback = new EventCallback<GMAEvent>() {};
        Queue<GMAEvent> pending = sink.pendingEvents;
        // Starts the sink's task only when events are waiting.
        if (pending != null && pending.size() > 0) {
            ScheduledEventTask task = sink.task;
            if (task != null) {
                sink.callback = callback;
                // Each call that gets this far creates a new single-thread scheduled executor for
                // the task.
                task.schedule(Executors.newSingleThreadScheduledExecutor());
            }
        }
    }

    @Override
    public void onAdSkipped() {
        eventQueue.sendEvent(GMAEvent.AD_SKIPPED);
    }

    @Override
    public void onAdClosed() {
        eventQueue.sendEvent(GMAEvent.AD_CLOSED);
        EventSink<GMAEvent> sink = this.eventSink;
        CancellableTask task = sink.task;
        if (task != null) {
            task.stop();
            // Dropping the reference means a later onAdOpened schedules nothing until some other
            // code sets a new task.
            sink.task = null;
        }
        // The callback is cleared even when there was no task to stop.
        sink.callback = null;
    }
}
