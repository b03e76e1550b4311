package com.huawei.hms.videoeditor.ai.humantracking.common;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * One frame handed to the tracker: NV21 bytes with their size, or a bitmap, and the point picking
 * the person to follow.
 */
public class HumanTrackingFrameParcel {
    /**
     * When set, width and height give the size of these NV21 bytes.
     */
    public byte[] bytes;

    public int width;

    public int height;

    public Bitmap bitmap;

    public Point point;
}
