package com.google.android.exoplayer2;

/**
 * Stand-in for the player library's internal player.
 */
public class j {
    /**
     * Hears playback info updates.
     */
    public interface e {
    }
}
