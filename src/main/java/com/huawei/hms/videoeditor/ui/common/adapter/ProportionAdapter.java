package com.huawei.hms.videoeditor.ui.common.adapter;

/**
 * The editor's proportion list.
 */
public class ProportionAdapter {
    /**
     * Hears the chosen proportion.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
