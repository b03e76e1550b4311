package com.huawei.hms.videoeditor.sdk.effect.scriptable;

/**
 * Stand-in for the editor engine's scriptable effect: knows whether it was released.
 */
public class h {
    public boolean released;

    public void release() {
        released = true;
    }
}
