package com.huawei.hms.videoeditor.ui.async;

/**
 * A download request failure with its code.
 */
public class RequestError extends Exception {
    public final ErrorCode code;

    public RequestError(ErrorCode code) {
        // The message is the code's name, such as INTERNAL_ERROR.
        super(code.name());
        this.code = code;
    }
}
