/*
 * Keeps the last drawable given to applyCoverDrawable and counts the calls to a on the given
 * fragment.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.cover;

import android.graphics.drawable.Drawable;

/**
 * The cover editor: keeps the cover drawable.
 */
public class CoverImageEditFragment {
    public Drawable coverDrawable;
    public int aCalls;

    /**
     * A null drawable is stored as it is.
     */
    public static void applyCoverDrawable(CoverImageEditFragment target, Drawable drawable) {
        target.coverDrawable = drawable;
    }

    public static void a(CoverImageEditFragment target) {
        target.aCalls++;
    }
}
