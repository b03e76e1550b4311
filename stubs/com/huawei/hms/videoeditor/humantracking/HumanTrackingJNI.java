package com.huawei.hms.videoeditor.humantracking;

import android.content.Context;

import com.huawei.hms.videoeditor.humantracking.data.HumanBox;
import com.huawei.hms.videoeditor.humantracking.data.ImageData;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Stand-in for the native human tracking library. It loads when all three model files exist and
 * takes as the person every pixel whose luma differs from the top-left pixel's: the box is the
 * bounding box of those pixels in the frame's Y plane. Calls answer -1 while not loaded and 1 when
 * the frame holds no such pixel.
 */
public class HumanTrackingJNI {
    private boolean loaded;

    public void loadLibrary() {
    }

    public int initialize(Context context, ImageData image, String detection, String reid, String portraitSeg) {
        loaded = new File(detection).isFile() && new File(reid).isFile() && new File(portraitSeg).isFile();
        return loaded ? 0 : -1;
    }

    public int humanTrackingPreDetect(ImageData image, byte[] mask, HumanBox box) {
        return track(ByteBuffer.wrap(image.data), image.width, image.height, mask, box);
    }

    public int humanTrackingDetectBitMap(ByteBuffer nv21, int width, int height, HumanBox box) {
        return track(nv21, width, height, null, box);
    }

    public int destroyInstance() {
        int ret = loaded ? 0 : -1;
        loaded = false;
        return ret;
    }

    private int track(ByteBuffer nv21, int width, int height, byte[] mask, HumanBox box) {
        if (!loaded || nv21 == null || nv21.capacity() < width * height) {
            return -1;
        }
        byte background = nv21.get(0);
        int minx = width;
        int miny = height;
        int maxx = -1;
        int maxy = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (nv21.get(y * width + x) != background) {
                    minx = Math.min(minx, x);
                    miny = Math.min(miny, y);
                    maxx = Math.max(maxx, x);
                    maxy = Math.max(maxy, y);
                    if (mask != null) {
                        mask[y * width + x] = (byte) 0xff;
                    }
                }
            }
        }
        if (maxx < 0) {
            return 1;
        }
        box.set(minx, miny, maxx, maxy);
        return 0;
    }
}
