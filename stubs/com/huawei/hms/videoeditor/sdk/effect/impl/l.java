package com.huawei.hms.videoeditor.sdk.effect.impl;

/**
 * Stand-in for the editor engine's effect: counts i calls.
 */
public class l {
    public int iCalls;

    public static void i(l target) {
        target.iCalls++;
    }
}
