package com.huawei.hms.videoeditor.sdk.engine.ai;

/**
 * Stand-in for the editor engine's cloud upload task: keeps the last progress it was told.
 */
public class b {
    public int progress;

    public boolean finished;

    public static void a(b target, int progress, boolean finished) {
        target.progress = progress;
        target.finished = finished;
    }
}
