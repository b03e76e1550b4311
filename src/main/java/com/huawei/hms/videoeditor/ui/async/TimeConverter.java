package com.huawei.hms.videoeditor.ui.async;

/**
 * Converts a stream time to a playback time by adding a fixed offset.
 */
public final class TimeConverter {
    private final long offset;

    public TimeConverter(long offset) {
        this.offset = offset;
    }

    public long convert(long time) {
        // For example, an offset of 1000 turns 500 into 1500. A time near Long.MAX_VALUE with a
        // positive offset wraps to a negative value.
        return time + offset;
    }
}
