package com.huawei.hms.videoeditor.ui.async;

import android.media.MediaPlayer;

/**
 * Starts a MediaPlayer once a set number of runs have counted down; its error keeps what went wrong.
 */
public class StartCounter {
    /**
     * Prepares the player just before it starts.
     */
    public interface Callback {
        void prepare();
    }

    /**
     * This field is final, so every holder synchronizes on the same object for the life of the
     * counter.
     */
    public final Object lock = new Object();
    public final MediaPlayer mediaPlayer;
    public final Callback callback;
    public int state;
    public long remaining;
    public IllegalStateException error;

    public StartCounter(long remaining, MediaPlayer mediaPlayer, Callback callback) {
        this.remaining = remaining;
        this.mediaPlayer = mediaPlayer;
        this.callback = callback;
    }
}
