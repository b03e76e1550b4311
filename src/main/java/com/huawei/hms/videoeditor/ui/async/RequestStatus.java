package com.huawei.hms.videoeditor.ui.async;

/**
 * A request's state and the store that keeps it.
 */
public class RequestStatus {
    public final RequestLifecycle store;
    /**
     * Every new status starts at INIT.
     */
    public RequestLifecycle.State state = RequestLifecycle.State.INIT;

    public RequestStatus(RequestLifecycle store) {
        this.store = store;
    }
}
