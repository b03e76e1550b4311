package com.huawei.hms.videoeditor.ui.async;

/**
 * A decoder output buffer holding one decoded Subtitle.
 */
public class SubtitleOutputBuffer extends ReleaseTracker {
    public Subtitle subtitle;

    public SubtitleOutputBuffer(Releasable owner) {
        super(owner);
    }

    public void clear() {
        // Dropping the subtitle keeps a reused buffer from handing out an earlier decode.
        subtitle = null;
    }
}
