package com.huawei.hms.videoeditor.sdk.asset;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the editor engine's image asset: keeps the latch S was given.
 */
public class HVEImageAsset extends HVEVisibleAsset {
    public CountDownLatch sArg;

    public static void S(HVEImageAsset target, CountDownLatch value) {
        target.sArg = value;
    }
}
