package com.huawei.hms.videoeditor.humantracking.data;

/**
 * Box the tracker fills for one frame, in pixels; the max edges are inclusive.
 */
public class HumanBox {
    private int minx;

    private int miny;

    private int maxx;

    private int maxy;

    /**
     * Replaces all four edges together. The max edges are inclusive, so width is maxx - minx + 1.
     */
    public void set(int minx, int miny, int maxx, int maxy) {
        this.minx = minx;
        this.miny = miny;
        this.maxx = maxx;
        this.maxy = maxy;
    }

    public int getMinx() {
        return minx;
    }

    public int getMiny() {
        return miny;
    }

    public int getMaxx() {
        return maxx;
    }

    public int getMaxy() {
        return maxy;
    }
}
