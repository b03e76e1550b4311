package com.google.android.exoplayer2;

/**
 * Stand-in for a player library component whose posted task calls c().
 */
public class u {
    /**
     * Holds a static value the task reads.
     */
    public static class c {
        public static int b;
    }

    public int cCalls;

    public void c() {
        cCalls++;
    }
}
