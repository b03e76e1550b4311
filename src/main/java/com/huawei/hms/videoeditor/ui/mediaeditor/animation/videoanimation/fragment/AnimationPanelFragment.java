/*
 * Records the latest touch state that handleTouch passes for the given panel, replacing the one
 * before it.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.fragment;

/**
 * The video animation panel.
 */
public class AnimationPanelFragment {
    public boolean touching;

    public static void handleTouch(AnimationPanelFragment target, boolean touching) {
        target.touching = touching;
    }
}
