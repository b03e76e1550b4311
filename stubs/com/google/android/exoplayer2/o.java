package com.google.android.exoplayer2;

/**
 * Stand-in for the player library's player interface: its video component.
 */
public interface o {
    /**
     * The part of a player that takes a video surface.
     */
    interface c {
    }
}
