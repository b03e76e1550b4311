/*
 * Converts any throwable into a RequestError and passes RequestErrors through unchanged.
 */
package com.huawei.hms.videoeditor.ui.async;

/**
 * Turns failures into request errors.
 */
public final class Errors {
    public static RequestError wrap(Throwable failure) {
        if (failure instanceof RequestError) {
            return (RequestError) failure;
        }
        RequestError error = new RequestError(ErrorCode.INTERNAL_ERROR);
        // Any other failure becomes INTERNAL_ERROR with the original kept as its cause, so the
        // first stack trace is not lost.
        error.initCause(failure);
        return error;
    }

    private Errors() {
    }
}
