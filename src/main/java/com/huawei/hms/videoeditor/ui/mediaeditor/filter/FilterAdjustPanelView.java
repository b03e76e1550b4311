/*
 * Records the latest touch state that handleTouch passes for the given panel.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.filter;

/**
 * The filter adjust panel.
 */
public class FilterAdjustPanelView {
    public boolean touching;

    public static void handleTouch(FilterAdjustPanelView target, boolean touching) {
        target.touching = touching;
    }
}
