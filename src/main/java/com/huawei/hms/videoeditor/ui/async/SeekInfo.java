package com.huawei.hms.videoeditor.ui.async;

/**
 * A media's duration and whether it can be seeked.
 */
public class SeekInfo {
    private final long durationUs;
    private final boolean seekable;

    public SeekInfo(long durationUs, boolean seekable) {
        this.durationUs = durationUs;
        this.seekable = seekable;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public boolean isSeekable() {
        return seekable;
    }

    /**
     * Seek info of media that cannot be seeked: it always starts at its start position.
     */
    public static class Unseekable extends SeekInfo {
        /**
         * Playback begins here, since this media never seeks elsewhere.
         */
        public final long startPosition;

        public Unseekable(long durationUs, long startPosition) {
            // Every Unseekable reports isSeekable as false, whatever position it starts from.
            super(durationUs, false);
            this.startPosition = startPosition;
        }
    }
}
