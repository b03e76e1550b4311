package com.huawei.hms.videoeditor.sdk.p;

/**
 * Stand-in for the editor engine's task: counts a calls.
 */
public class pa {
    public int aCalls;

    public static void a(pa target) {
        target.aCalls++;
    }
}
