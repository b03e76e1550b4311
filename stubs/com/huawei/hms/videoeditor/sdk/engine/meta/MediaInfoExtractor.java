package com.huawei.hms.videoeditor.sdk.engine.meta;

/**
 * Stand-in for the editor engine's media info extractor: keeps the path b was given.
 */
public class MediaInfoExtractor {
    public String bArg;

    public static void b(MediaInfoExtractor target, String value) {
        target.bArg = value;
    }
}
