package com.google.android.exoplayer2;

/**
 * Stand-in for the player library's base player: its listener invocation.
 */
public abstract class d {
    /**
     * One call made on each listener.
     */
    public interface b {
        void invoke(Object listener);
    }
}
