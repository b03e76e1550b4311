package com.huawei.hms.videoeditor.sdk.engine.video.thumbnail;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the editor engine's thumbnail task: keeps the reference b was given.
 */
public class b {
    public static WeakReference<?> bArg;

    public static void b(WeakReference<?> value) {
        bArg = value;
    }
}
