package com.huawei.hms.videoeditor.ui.async;

/**
 * A paged list that asks its listener for more items.
 */
public class PagingHost {
    /**
     * Public and null until assigned.
     */
    public LoadMoreListener listener;
}
