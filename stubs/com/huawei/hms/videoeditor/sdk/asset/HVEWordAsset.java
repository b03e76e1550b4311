package com.huawei.hms.videoeditor.sdk.asset;

import com.huawei.hms.videoeditor.sdk.effect.impl.t;
import com.huawei.hms.videoeditor.sdk.effect.impl.u;

/**
 * Stand-in for the editor engine's word asset: its helpers leave a trace on their targets.
 */
public class HVEWordAsset extends HVEVisibleAsset {
    public static void R(u target, t value) {
        target.wordAssetRArg = value;
    }

    public static void S(t target) {
        target.wordAssetSCalls++;
    }

    public static void T(u target) {
        target.wordAssetTCalls++;
    }
}
