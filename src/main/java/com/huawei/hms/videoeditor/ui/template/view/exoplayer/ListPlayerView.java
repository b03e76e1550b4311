package com.huawei.hms.videoeditor.ui.template.view.exoplayer;

/**
 * A template player view: knows whether its style plays.
 */
public class ListPlayerView {
    public boolean playing;

    /**
     * Same shape as OnStylePlayListener.onStylePlay; false clears the playing flag.
     */
    public static void handleStylePlay(ListPlayerView target, boolean playing) {
        target.playing = playing;
    }
}
