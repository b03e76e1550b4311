package com.huawei.hms.videoeditor.ui.mediapick.activity;

/**
 * The picture pick screen: keeps the chosen picture.
 */
public class PicturePickActivity {
    /**
     * -1 means no picture has been chosen yet.
     */
    public int selectedPosition = -1;

    public static void handleItemClick(PicturePickActivity target, int position) {
        target.selectedPosition = position;
    }
}
