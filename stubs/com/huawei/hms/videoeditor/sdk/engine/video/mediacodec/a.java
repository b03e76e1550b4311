package com.huawei.hms.videoeditor.sdk.engine.video.mediacodec;

/**
 * Stand-in for the editor engine's media codec: counts p calls.
 */
public class a {
    public int pCalls;

    public static void p(a target) {
        target.pCalls++;
    }
}
