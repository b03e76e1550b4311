package com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment;

/**
 * The sticker panel: keeps the new picture.
 */
public class StickerPanelFragment {
    public String picturePath;

    /**
     * Replaces any earlier path; the field stays null until this runs.
     */
    public static void handlePictureChange(StickerPanelFragment target, String path) {
        target.picturePath = path;
    }
}
