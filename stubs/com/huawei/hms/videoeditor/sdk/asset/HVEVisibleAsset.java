package com.huawei.hms.videoeditor.sdk.asset;

/**
 * Stand-in for the editor engine's visible asset.
 */
public class HVEVisibleAsset extends HVEAsset {
}
