package com.huawei.hms.videoeditor.ui.common.adapter;

/**
 * The editor's object style list.
 */
public class ObjectAdapter {
    /**
     * Hears the chosen style.
     */
    public interface OnStyleSelectedListener {
        void onStyleSelected(int position);
    }
}
