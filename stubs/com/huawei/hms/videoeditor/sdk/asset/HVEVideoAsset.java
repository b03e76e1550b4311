package com.huawei.hms.videoeditor.sdk.asset;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the editor engine's video asset: keeps the latch R was given.
 */
public class HVEVideoAsset extends HVEVisibleAsset {
    public CountDownLatch rArg;

    public static void R(HVEVideoAsset target, CountDownLatch value) {
        target.rArg = value;
    }
}
