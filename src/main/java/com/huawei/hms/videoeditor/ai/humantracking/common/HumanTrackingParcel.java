package com.huawei.hms.videoeditor.ai.humantracking.common;

/**
 * A tracked person's box in pixels; the max edges are inclusive.
 */
public class HumanTrackingParcel {
    public final int minx;

    public final int miny;

    public final int maxx;

    public final int maxy;

    /**
     * The max edges are inclusive, so a box from 10 to 19 is 10 pixels wide.
     */
    public HumanTrackingParcel(int minx, int miny, int maxx, int maxy) {
        this.minx = minx;
        this.miny = miny;
        this.maxx = maxx;
        this.maxy = maxy;
    }
}
