package com.huawei.hms.videoeditor.ui.async;

/**
 * A download request, known by its id.
 */
public class Request {
    /**
     * The request's only identity; nothing else is kept here.
     */
    public final long id;

    public Request(long id) {
        this.id = id;
    }
}
