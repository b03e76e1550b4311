package com.huawei.hms.videoeditor.ui.mediaeditor.crop;

import com.huawei.hms.videoeditor.sdk.asset.HVEVisibleAsset;

/**
 * The crop screen: keeps the asset being cropped.
 */
public class CropNewActivity {
    public HVEVisibleAsset asset;

    public static void applyAsset(CropNewActivity target, HVEVisibleAsset asset) {
        target.asset = asset;
    }
}
