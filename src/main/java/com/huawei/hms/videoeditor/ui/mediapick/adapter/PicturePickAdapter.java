package com.huawei.hms.videoeditor.ui.mediapick.adapter;

/**
 * The picture list.
 */
public class PicturePickAdapter {
    /**
     * Hears the chosen picture.
     */
    public interface OnItemClickListener {
        /**
         * PicturePickActivity.handleItemClick takes this same int and stores it unchanged.
         */
        void onItemClick(int position);
    }
}
