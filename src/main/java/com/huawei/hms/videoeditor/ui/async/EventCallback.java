package com.huawei.hms.videoeditor.ui.async;

/**
 * Receives the events a sink's task delivers; by default it takes them and does nothing more.
 */
public interface EventCallback<T> {
    /**
     * Drops the event, which the delivering task has already taken off the queue.
     */
    default void onEvent(T event) {
    }
}
