package com.huawei.hms.videoeditor.ui.async;

/**
 * How much of a download is done.
 */
public class Progress {
    public final long done;
    public final long total;

    public Progress(long done, long total) {
        this.done = done;
        this.total = total;
    }

    @Override
    public String toString() {
        // Prints as done/total, for example 512/2048.
        return done + "/" + total;
    }
}
