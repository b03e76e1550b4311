package com.google.android.exoplayer2.video;

import android.view.Surface;

import com.google.android.exoplayer2.Format;

/**
 * Stand-in for the player library's video renderer listener.
 */
public interface d {
    void f(Surface surface);

    void o(Format format);

    /**
     * Hands events to the listener.
     */
    class a {
        public final d b;

        public a(d listener) {
            this.b = listener;
        }
    }
}
