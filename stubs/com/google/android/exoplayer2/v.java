package com.google.android.exoplayer2;

/**
 * Stand-in for the player library's timeline: its window count.
 */
public class v {
    public final int windowCount;

    public v(int windowCount) {
        this.windowCount = windowCount;
    }

    public boolean q() {
        return windowCount == 0;
    }
}
