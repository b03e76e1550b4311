package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

/**
 * The object panel: keeps the chosen style.
 */
public class ObjectFragment {
    /**
     * -1 until a style is chosen.
     */
    public int selectedStyle = -1;

    public static void handleStyleSelected(ObjectFragment target, int position) {
        target.selectedStyle = position;
    }
}
