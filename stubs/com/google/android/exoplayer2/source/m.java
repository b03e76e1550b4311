package com.google.android.exoplayer2.source;

/**
 * Stand-in for the player library's progressive media source: the source info it was told last.
 */
public class m {
    public long durationUs;
    public boolean seekable;
    public boolean live;

    public void t(long durationUs, boolean seekable, boolean live) {
        this.durationUs = durationUs;
        this.seekable = seekable;
        this.live = live;
    }
}
