package com.huawei.hms.videoeditor.ui.async;

/**
 * The response to a download request.
 */
public class Response {
    public final Request request;

    /**
     * Ties the response to the request it answers.
     */
    public Response(Request request) {
        this.request = request;
    }
}
