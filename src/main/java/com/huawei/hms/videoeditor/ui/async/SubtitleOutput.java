package com.huawei.hms.videoeditor.ui.async;

import java.util.List;

/**
 * A subtitle whose cues hold from its start on, for all of its eventTimeCount event times.
 */
public final class SubtitleOutput implements Subtitle {
    public final List<Cue> cues;

    public final int eventTimeCount;

    public SubtitleOutput(List<Cue> cues, int eventTimeCount) {
        this.cues = cues;
        this.eventTimeCount = eventTimeCount;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        // The time is ignored, so every time, even one before the first event, gets the same list.
        return cues;
    }
}
