/*
 * Shares one Camera and one SurfaceTexture across the process through static fields.
 */
package com.huawei.hms.videoeditor.ui.async;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

public final class CameraHolder {
    public static Camera camera;

    public static SurfaceTexture surfaceTexture;
}
