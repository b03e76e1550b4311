package com.google.android.exoplayer2.ui.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.o;

/**
 * Stand-in for the player library's spherical surface view: its texture, surface and video component.
 */
public class SphericalGLSurfaceView {
    public SurfaceTexture g;
    public Surface h;
    public o.c i;
}
