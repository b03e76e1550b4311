package com.huawei.hms.videoeditor.sdk.engine.rendering;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the editor engine's renderer.
 */
public class c {
    /**
     * Its render task: counts the latch down.
     */
    public static class b {
        public static void b(CountDownLatch latch) {
            latch.countDown();
        }
    }
}
