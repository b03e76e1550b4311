package com.huawei.hms.videoeditor.ui.async;

import com.unity3d.scar.adapter.common.GMAEvent;
import com.unity3d.services.core.webview.c;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Sends GMA events with their parameters to the webview event bridge and keeps the last few sent,
 * at most its capacity.
 */
public class EventQueue {
    private final int capacity;

    private final Deque<GMAEvent> sent = new ArrayDeque<>();

    public EventQueue(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void sendEvent(GMAEvent event, Object... params) {
        // Keeps at most capacity events by dropping the oldest before adding.
        if (sent.size() == capacity) {
            sent.removeFirst();
        }
        sent.addLast(event);
        // Sent inside the lock, so sends from several threads go out one at a time.
        com.unity3d.services.core.webview.a.e.c(c.GMA, event, params);
    }
}
