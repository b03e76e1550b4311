package com.huawei.hms.videoeditor.ui.mediaeditor;

/**
 * The editor screen.
 */
public class VideoClipsActivity {
    /**
     * Hears a new picture sticker.
     */
    public interface PictureStickerChangeEvent {
        void onStickerPictureChange(String path);
    }
}
