/*
 * Checks that AdEventListener turns ad callbacks into entries in e.SENT and manages the
 * EventSink's scheduled task and callback. Opening schedules delivery only when the sink already
 * holds pending events. Closing shuts down the task's executor and clears both the task and the
 * callback.
 */
package com.huawei.hms.videoeditor.ui.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.unity3d.scar.adapter.common.GMAEvent;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.services.core.webview.a.e;
import com.unity3d.services.core.webview.c;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AdEventListenerTest {
    private final EventSink<GMAEvent> sink = new EventSink<>();

    /**
     * An anonymous subclass built with the placement and query ids that load messages carry.
     */
    private final AdEventListener listener = new AdEventListener(new ScarAdMetadata("place", "query"), sink) {};

    @Before
    public void clearBridge() {
        // e.SENT is static, so it is cleared to keep earlier tests' entries out of the
        // comparisons.
        e.SENT.clear();
    }

    @Test
    public void loadErrorSkipAndCloseAreSent() {
        listener.onAdLoaded();
        listener.onAdFailedToLoad(3, "no fill");
        listener.onAdSkipped();
        listener.onAdClosed();
        // Load entries carry both ids, and errors add the message and then the code. Skip and
        // close carry only the event.
        assertEquals(Arrays.asList(
                Arrays.asList(c.GMA, GMAEvent.AD_LOADED, "place", "query"),
                Arrays.asList(c.GMA, GMAEvent.LOAD_ERROR, "place", "query", "no fill", 3),
                Arrays.asList(c.GMA, GMAEvent.AD_SKIPPED),
                Arrays.asList(c.GMA, GMAEvent.AD_CLOSED)), e.SENT);
    }

    @Test
    public void openSchedulesTaskThatDeliversPendingEventsOnlyWhenSomeWait() throws Exception {
        int[] scheduled = {0};
        // Wraps the real task to count schedule calls while keeping its behaviour.
        sink.task = new ScheduledEventTask(sink, 10) {
            @Override
            public synchronized void schedule(ScheduledExecutorService executor) {
                scheduled[0]++;
                super.schedule(executor);
            }
        };
        listener.onAdOpened();
        assertEquals(List.of(Arrays.asList(c.GMA, GMAEvent.AD_STARTED)), e.SENT);
        // With nothing pending, opening sends only AD_STARTED. It neither schedules the task nor
        // sets a callback.
        assertEquals(0, scheduled[0]);
        assertNull(sink.callback);

        sink.pendingEvents.add(GMAEvent.AD_LOADED);
        sink.pendingEvents.add(GMAEvent.AD_SKIPPED);
        // With two pending events, opening schedules the task once and installs a callback.
        listener.onAdOpened();
        assertEquals(1, scheduled[0]);
        assertNotNull(sink.callback);
        // Poll up to 500 times at 10 ms, about 5 seconds, for the running task to drain the
        // pending queue.
        for (int i = 0; i < 500 && !sink.pendingEvents.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertTrue(sink.pendingEvents.isEmpty());
        // Close at the end so the executor the task was scheduled on is shut down.
        listener.onAdClosed();
    }

    @Test
    public void closeStopsAndDropsTaskAndClearsCallback() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        sink.task = new ScheduledEventTask(sink, 10);
        sink.task.schedule(executor);
        sink.callback = new EventCallback<GMAEvent>() {};
        // Close must shut down the executor the task runs on and null out both the task and the
        // callback.
        listener.onAdClosed();
        assertTrue(executor.isShutdown());
        assertNull(sink.task);
        assertNull(sink.callback);

        // A second close, with no task left, still clears a newly set callback.
        sink.callback = new EventCallback<GMAEvent>() {};
        listener.onAdClosed();
        assertNull(sink.callback);
    }
}
