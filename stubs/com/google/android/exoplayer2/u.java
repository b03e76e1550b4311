package com.google.android.exoplayer2;

/**
 * Stand-in for a player library component whose posted task calls c().
 */
public class u {
    public int cCalls;

    public void c() {
        cCalls++;
    }
}
