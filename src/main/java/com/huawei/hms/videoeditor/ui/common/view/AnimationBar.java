package com.huawei.hms.videoeditor.ui.common.view;

/**
 * The editor's animation duration bar.
 */
public class AnimationBar {
    /**
     * Hears whether the bar is touched.
     */
    public interface TouchListener {
        void isTouch(boolean touching);
    }
}
