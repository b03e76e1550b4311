package com.huawei.hms.videoeditor.ui.async;

/**
 * A buffer that knows its owner: release() hands it back to that owner.
 */
public abstract class ReleaseTracker {
    /**
     * Takes a released buffer back.
     */
    public interface Releasable {
        void release(ReleaseTracker outputBuffer);
    }

    private final Releasable owner;

    protected ReleaseTracker(Releasable owner) {
        this.owner = owner;
    }

    public void release() {
        // The owner decides what release means, for example taking the buffer back into a pool.
        owner.release(this);
    }
}
