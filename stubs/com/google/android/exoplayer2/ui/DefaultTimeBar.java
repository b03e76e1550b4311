package com.google.android.exoplayer2.ui;

/**
 * Stand-in for the player library's time bar: its scrubbing state.
 */
public class DefaultTimeBar {
    public boolean scrubbing;
    public boolean canceled;

    public void g(boolean canceled) {
        scrubbing = false;
        this.canceled = canceled;
    }
}
