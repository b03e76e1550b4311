package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

/**
 * The editor's seek bar.
 */
public class MySeekBar {
    /**
     * Hears whether the bar is touched.
     */
    public interface TouchListener {
        void isTouch(boolean touching);
    }
}
