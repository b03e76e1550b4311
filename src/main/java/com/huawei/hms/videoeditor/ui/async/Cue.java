/*
 * Immutable value for one subtitle cue: its text or bitmap, its alignments, and where and how
 * large it sits. Every field is set once in the constructor and read directly by whoever renders
 * the cue.
 */
package com.huawei.hms.videoeditor.ui.async;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * One subtitle cue: a text or a bitmap and its place on the screen. line, position, size and
 * bitmapHeight are fractions of the viewport; Integer.MIN_VALUE and -Float.MAX_VALUE mean unset.
 */
public final class Cue {
    public final CharSequence text;

    public final Layout.Alignment textAlignment;

    public final Bitmap bitmap;

    public final float line;

    public final int lineType;

    public final int lineAnchor;

    public final float position;

    public final int positionAnchor;

    public final int textSizeType;

    public final float textSize;

    public final float size;

    public final float bitmapHeight;

    public final boolean windowColorSet;

    public final int windowColor;

    public final int verticalType;

    public final Layout.Alignment multiRowAlignment;

    /**
     * All sixteen values are positional, and several ints and floats sit side by side, so swapping
     * two of them still compiles; match the order with care.
     */
    public Cue(CharSequence text, Layout.Alignment textAlignment, Bitmap bitmap, float line, int lineType,
        int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size,
        float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType,
        Layout.Alignment multiRowAlignment) {
        // Values are stored exactly as given, with no checks, so text and bitmap may both be set
        // or both be null.
        this.text = text;
        this.textAlignment = textAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
        this.multiRowAlignment = multiRowAlignment;
    }
}
