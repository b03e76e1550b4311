package com.huawei.hms.videoeditor.sdk;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;

/**
 * Stand-in for the editor engine's asset manager: keeps the asset a was given.
 */
public class j {
    public HVEAsset aArg;

    public static void a(j target, HVEAsset value) {
        target.aArg = value;
    }
}
