package com.huawei.hms.videoeditor.sdk.effect.impl;

/**
 * Stand-in for the editor engine's hair dyeing effect: counts a calls.
 */
public class HairDyeingEffect {
    public int aCalls;

    public static void a(HairDyeingEffect target) {
        target.aCalls++;
    }
}
