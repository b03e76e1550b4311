/*
 * O only stores the given playback info and logs its arguments in oCalls; H runs the invocation
 * once per listener.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the player library's player: its handler, pending updates, source holders and the updates it applies.
 */
public class h {
    /**
     * A media source holder and its timeline.
     */
    public static class a {
        public v b;
    }

    public final Handler f = new Handler(Looper.getMainLooper());
    public int t;
    public boolean u;
    public int v;
    public int w;
    public PlaybackInfo y;
    public int z;
    public long A;
    public final List<a> l = new ArrayList<>();
    public final List<Object[]> oCalls = new ArrayList<>();

    public h(PlaybackInfo playbackInfo) {
        this.y = playbackInfo;
    }

    public static void H(CopyOnWriteArrayList<?> listeners, d.b invocation) {
        for (Object listener : listeners) {
            invocation.invoke(listener);
        }
    }

    public void O(PlaybackInfo info, boolean discontinuity, int discontinuityReason, int timelineChangeReason,
            int playWhenReadyChangeReason, boolean seekProcessed) {
        y = info;
        oCalls.add(new Object[]{info, discontinuity, discontinuityReason, timelineChangeReason,
            playWhenReadyChangeReason, seekProcessed});
    }
}
