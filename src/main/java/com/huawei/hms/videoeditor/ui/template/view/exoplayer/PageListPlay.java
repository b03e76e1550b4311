package com.huawei.hms.videoeditor.ui.template.view.exoplayer;

/**
 * Plays the template list.
 */
public class PageListPlay {
    /**
     * Hears whether a style plays.
     */
    public interface OnStylePlayListener {
        /**
         * ListPlayerView.handleStylePlay stores this flag as given.
         */
        void onStylePlay(boolean playing);
    }
}
