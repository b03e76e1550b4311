/*
 * Checks bitmapToNv21 on a 4x2 bitmap split into a white 2x2 block and a red 2x2 block. It expects
 * the full-resolution luma plane first, then one interleaved chroma pair for each 2x2 block.
 */
package com.huawei.hms.videoeditor.ai.common.utils;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageConvertUtilsTest {
    @Test
    public void bitmapToNv21GivesYPlaneThenVuPairs() {
        // Left 2x2 block white, right 2x2 block red.
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < 2; y++) {
            bitmap.setPixel(2, y, Color.RED);
            bitmap.setPixel(3, y, Color.RED);
        }
        // The first eight bytes are luma in row order, two left-block values then two right-block
        // values per row. The last four are chroma: (4/2)x(2/2) = 2 blocks, two bytes each.
        byte[] expected = {(byte) 235, (byte) 235, 82, 82, (byte) 235, (byte) 235, 82, 82,
            (byte) 128, (byte) 128, (byte) 240, 90};
        assertArrayEquals(expected, ImageConvertUtils.bitmapToNv21(bitmap, 4, 2));
    }
}
