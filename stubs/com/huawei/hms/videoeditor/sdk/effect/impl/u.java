package com.huawei.hms.videoeditor.sdk.effect.impl;

/**
 * Stand-in for the editor engine's word effect owner: traces of the word asset's helpers.
 */
public class u {
    public t wordAssetRArg;
    public int wordAssetTCalls;
}
