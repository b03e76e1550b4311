package com.huawei.hms.videoeditor.humantracking.data;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * One frame as the tracker takes it: the image bytes in the given format with their size and
 * rotation, the source bitmap, the picked point and whether it comes from a video.
 */
public class ImageData {
    public final byte[] data;

    public final int width;

    public final int height;

    public final int rotation;

    public final int format;

    public final Bitmap bitmap;

    public final Point point;

    public final boolean isVideo;

    /**
     * Private, so frames come only from createFromFrame, which passes every field through as
     * given.
     */
    private ImageData(byte[] data, int width, int height, int rotation, int format, Bitmap bitmap, Point point,
            boolean isVideo) {
        // The array is stored, not copied, so later changes by the caller show up in this frame.
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.bitmap = bitmap;
        this.point = point;
        this.isVideo = isVideo;
    }

    public static ImageData createFromFrame(byte[] data, int width, int height, int rotation, int format,
            Bitmap bitmap, Point point, boolean isVideo) {
        return new ImageData(data, width, height, rotation, format, bitmap, point, isVideo);
    }
}
