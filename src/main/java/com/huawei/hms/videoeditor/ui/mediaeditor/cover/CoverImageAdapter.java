package com.huawei.hms.videoeditor.ui.mediaeditor.cover;

/**
 * The cover frame list.
 */
public class CoverImageAdapter {
    /**
     * Hears the chosen frame.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
