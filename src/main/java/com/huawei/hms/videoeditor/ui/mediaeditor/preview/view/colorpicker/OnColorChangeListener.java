/*
 * Passes a chosen colour to its receiver, along with two sets of layout parameters and a float
 * position.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.colorpicker;

import android.widget.RelativeLayout;

/**
 * Hears the chosen colour.
 */
public interface OnColorChangeListener {
    void colorChanged(int color, RelativeLayout.LayoutParams layoutParams, RelativeLayout.LayoutParams layoutParams2,
            float position);
}
