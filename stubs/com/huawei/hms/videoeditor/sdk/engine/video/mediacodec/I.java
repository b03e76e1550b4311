package com.huawei.hms.videoeditor.sdk.engine.video.mediacodec;

/**
 * Stand-in for the editor engine's codec task: counts c calls.
 */
public class I {
    public int cCalls;

    public static void c(I target) {
        target.cCalls++;
    }
}
