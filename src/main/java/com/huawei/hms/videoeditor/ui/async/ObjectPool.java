package com.huawei.hms.videoeditor.ui.async;

import java.util.ArrayDeque;

/**
 * Hands out pooled buffers; a released item is cleared and goes back to freeItems.
 */
public final class ObjectPool {
    /**
     * A buffer owned by a pool.
     */
    public static final class PooledItem extends SubtitleOutputBuffer {
        public PooledItem(Releasable owner) {
            super(owner);
        }
    }

    public final ArrayDeque<SubtitleOutputBuffer> freeItems = new ArrayDeque<>();

    public SubtitleOutputBuffer acquire() {
        SubtitleOutputBuffer item = freeItems.poll();
        // A new item is made only when none is free. Its bridge is built with this pool.
        return item != null ? item : new PooledItem(new CallbackBridge(this));
    }
}
