package com.huawei.hms.videoeditor.ui.mediaeditor.blockface;

/**
 * The list of faces to block.
 */
public class FaceBlockingListAdapter {
    /**
     * Hears the chosen face.
     */
    public interface OnFaceSelectedListener {
        void onFaceSelected(FaceBlockingInfo faceBlockingInfo, int position);
    }
}
