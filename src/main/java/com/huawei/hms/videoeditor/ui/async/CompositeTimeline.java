/*
 * Timeline built from child timelines; its window count is the sum of the children's counts, so
 * children with 2 and 3 windows give 5.
 */
package com.huawei.hms.videoeditor.ui.async;

import com.google.android.exoplayer2.v;

/**
 * A timeline made of child timelines, one per media source.
 */
public class CompositeTimeline extends v {
    public final v[] timelines;

    public CompositeTimeline(v... timelines) {
        // The sum comes from a static method because the super constructor call must run first.
        super(countWindows(timelines));
        this.timelines = timelines;
    }

    private static int countWindows(v[] timelines) {
        int count = 0;
        for (v timeline : timelines) {
            count += timeline.windowCount;
        }
        return count;
    }
}
