package com.huawei.hms.videoeditor.sdk.lane;

/**
 * Stand-in for the editor engine's audio lane: keeps the value d was given.
 */
public class HVEAudioLane {
    public static String dArg;

    public static void d(String value) {
        dArg = value;
    }
}
