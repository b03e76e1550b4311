package com.huawei.hms.videoeditor.ui.async;

import java.util.List;

/**
 * A decoded subtitle.
 */
public interface Subtitle {
    /**
     * The cues shown at the given time.
     */
    List<Cue> getCues(long timeUs);
}
