package com.huawei.hms.videoeditor.ui.mediaeditor.cover;

/**
 * The cover panel: keeps the chosen frame.
 */
public class CoverImageHomeFragment {
    /**
     * -1 until a frame is clicked.
     */
    public int selectedPosition = -1;

    public static void handleItemClick(CoverImageHomeFragment target, int position) {
        target.selectedPosition = position;
    }
}
