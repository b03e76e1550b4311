/*
 * Holds the last touch state reported to this panel: handleTouch copies the given flag onto the
 * target's public touching field, overwriting any earlier value.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.sticker.stickeranimation.fragment;

/**
 * The sticker animation panel.
 */
public class StickerAnimationPanelFragment {
    public boolean touching;

    public static void handleTouch(StickerAnimationPanelFragment target, boolean touching) {
        target.touching = touching;
    }
}
