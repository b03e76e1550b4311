package com.google.android.exoplayer2.drm;

/**
 * Stand-in for the player library's DRM session: counts b calls.
 */
public class a {
    public int bCalls;

    public void b(Exception error) {
        bCalls++;
    }
}
