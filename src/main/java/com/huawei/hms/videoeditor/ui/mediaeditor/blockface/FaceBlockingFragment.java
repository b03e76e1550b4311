/*
 * Stores the face and list position passed to handleFaceSelected, overwriting any earlier choice.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.blockface;

/**
 * The face blocking panel: keeps the chosen face.
 */
public class FaceBlockingFragment {
    public FaceBlockingInfo selectedFace;

    /**
     * Starts at -1, meaning no position has been recorded yet.
     */
    public int selectedPosition = -1;

    public static void handleFaceSelected(FaceBlockingFragment target, FaceBlockingInfo faceBlockingInfo, int position) {
        target.selectedFace = faceBlockingInfo;
        target.selectedPosition = position;
    }
}
