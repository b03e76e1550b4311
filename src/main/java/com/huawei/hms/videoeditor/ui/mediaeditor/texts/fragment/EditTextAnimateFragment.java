/*
 * Holds the last touch state reported to this text panel: handleTouch writes the given flag
 * straight onto the target's touching field, replacing whatever was there.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

/**
 * The text animation panel.
 */
public class EditTextAnimateFragment {
    public boolean touching;

    public static void handleTouch(EditTextAnimateFragment target, boolean touching) {
        target.touching = touching;
    }
}
