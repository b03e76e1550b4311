package com.google.android.exoplayer2;

/**
 * Stand-in for the player library's playback info: its timeline.
 */
public class PlaybackInfo {
    public final v a;

    public PlaybackInfo(v timeline) {
        this.a = timeline;
    }
}
