package com.huawei.hms.videoeditor.ui.async;

/**
 * Hears that a paged list wants more items.
 */
public interface LoadMoreListener {
    /**
     * Implemented by whatever PagingHost.listener holds.
     */
    void onLoadMore();
}
