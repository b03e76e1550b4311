package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.widget.RelativeLayout;

/**
 * The colour picker: keeps the chosen colour and its place.
 */
public class ColorPickerFragment {
    public int color;

    public float position;

    public static void handleColorChanged(ColorPickerFragment target, int color, RelativeLayout.LayoutParams layoutParams,
            RelativeLayout.LayoutParams layoutParams2, float position) {
        // The two layout params are not kept; only the colour and position are.
        target.color = color;
        target.position = position;
    }
}
