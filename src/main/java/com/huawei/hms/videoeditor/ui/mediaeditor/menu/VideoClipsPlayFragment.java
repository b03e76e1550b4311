package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

/**
 * The play panel: knows when a seek finished.
 */
public class VideoClipsPlayFragment {
    public boolean seekFinished;

    public static void handleSeekFinished(VideoClipsPlayFragment target) {
        // This is never reset here, so it stays true after the first finished seek.
        target.seekFinished = true;
    }
}
