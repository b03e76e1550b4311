package com.huawei.hms.videoeditor.ai.common.utils;

import android.graphics.Bitmap;

/**
 * Image format conversions.
 */
public final class ImageConvertUtils {
    private ImageConvertUtils() {
    }

    /**
     * Converts ARGB pixels to NV21: the full Y plane, then V and U interleaved, one pair per 2x2
     * block taken from its top-left pixel (BT.601, studio range).
     */
    public static byte[] bitmapToNv21(Bitmap bitmap, int width, int height) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int frameSize = width * height;
        // The Y plane plus one V/U byte pair per 2x2 block, with odd sizes rounded up. For
        // example, 5x3 gives 15 + 2*3*2 = 27 bytes.
        byte[] nv21 = new byte[frameSize + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
        int uvIndex = frameSize;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                // White gives (220*255+128)>>8 = 219, plus 16 = 235. Black gives 16.
                nv21[y * width + x] = clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    // V goes before U, as NV21 lays them out.
                    nv21[uvIndex++] = clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uvIndex++] = clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    /**
     * Values above 127 become negative bytes but keep their unsigned bit pattern.
     */
    private static byte clamp(int v) {
        return (byte) Math.max(0, Math.min(255, v));
    }
}
