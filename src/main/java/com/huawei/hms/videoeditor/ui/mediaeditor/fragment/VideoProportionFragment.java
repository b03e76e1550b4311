/*
 * Keeps the proportion position from handleItemClick and counts the calls to b; the two do not
 * affect each other.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

/**
 * The proportion panel: keeps the chosen proportion.
 */
public class VideoProportionFragment {
    /**
     * Stays -1 until an item click is recorded.
     */
    public int selectedPosition = -1;

    public int bCalls;

    public static void b(VideoProportionFragment target) {
        target.bCalls++;
    }

    public static void handleItemClick(VideoProportionFragment target, int position) {
        target.selectedPosition = position;
    }
}
