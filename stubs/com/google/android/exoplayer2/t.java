package com.google.android.exoplayer2;

import android.view.Surface;

/**
 * Stand-in for the player library's simple player: the video surface it is given.
 */
public class t implements o.c {
    public Surface surface;

    public void P(Surface surface) {
        this.surface = surface;
    }

    public void G(Surface surface) {
        if (surface != null && surface == this.surface) {
            this.surface = null;
        }
    }
}
