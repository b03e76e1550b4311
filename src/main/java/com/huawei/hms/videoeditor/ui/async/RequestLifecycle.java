package com.huawei.hms.videoeditor.ui.async;

/**
 * Keeps the lifecycle states of requests.
 */
public interface RequestLifecycle {
    /**
     * The states of a request.
     */
    enum State {
        INIT,
        INVALID
    }

    /**
     * RequestDao writes these state names to the database as text.
     */
    void updateState(Request request, State state);
}
