package com.huawei.hms.videoeditor.ui.async;

import android.os.Build;

/**
 * Facts about the platform the player runs on.
 */
public final class PlatformUtil {
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private PlatformUtil() {
    }
}
