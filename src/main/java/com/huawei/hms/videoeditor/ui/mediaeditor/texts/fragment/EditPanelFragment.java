package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

/**
 * The text edit panel; counts a calls.
 */
public class EditPanelFragment {
    public int aCalls;

    /**
     * Adds one per call; past Integer.MAX_VALUE the count wraps to negative.
     */
    public static void a(EditPanelFragment target) {
        target.aCalls++;
    }
}
