package com.huawei.hms.videoeditor.ui.async;

/**
 * Hears how a download request goes.
 */
public interface RequestCallback {
    void onSuccess(Response response);

    void onProgress(Request request, Progress progress);

    /**
     * Errors arrive as RequestError; Errors.wrap turns other failures into one.
     */
    void onException(Request request, RequestError error, Response response);
}
