package com.huawei.hms.videoeditor.ui.mediaeditor.aifun.fragment;

/**
 * The AI features panel: keeps the result it was handed.
 */
public class AiFunFragment {
    public String result;

    public static void handleResult(AiFunFragment target, String result) {
        // This replaces any earlier result, and null is stored as given.
        target.result = result;
    }
}
