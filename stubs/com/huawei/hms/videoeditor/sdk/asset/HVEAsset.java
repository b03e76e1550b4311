package com.huawei.hms.videoeditor.sdk.asset;

/**
 * Stand-in for the editor engine's asset.
 */
public class HVEAsset {
}
