package com.huawei.hms.videoeditor.ui.common.utils;

/**
 * Shows toasts; counts a calls.
 */
public class ToastUtils {
    public int aCalls;

    public static void a(ToastUtils target) {
        target.aCalls++;
    }
}
