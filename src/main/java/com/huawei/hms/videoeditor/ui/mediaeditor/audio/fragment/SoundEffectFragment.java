package com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment;

import com.huawei.hms.videoeditor.ui.common.bean.CloudMaterialBean;

/**
 * The sound effect panel: keeps the chosen material.
 */
public class SoundEffectFragment {
    public CloudMaterialBean material;

    public static void handleMaterial(SoundEffectFragment target, CloudMaterialBean material) {
        target.material = material;
    }
}
