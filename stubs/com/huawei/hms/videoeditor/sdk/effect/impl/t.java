package com.huawei.hms.videoeditor.sdk.effect.impl;

import com.huawei.hms.videoeditor.sdk.bean.b;

/**
 * Stand-in for the editor engine's word effect: keeps the bean a was given.
 */
public class t {
    public b aArg;
    public int wordAssetSCalls;

    public static void a(t target, b value) {
        target.aArg = value;
    }
}
