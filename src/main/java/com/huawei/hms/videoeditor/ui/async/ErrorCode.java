package com.huawei.hms.videoeditor.ui.async;

/**
 * Codes of download request failures.
 */
public enum ErrorCode {
    /**
     * Used by Errors.wrap for any failure that is not already a RequestError.
     */
    INTERNAL_ERROR,
    REQUEST_UPDATE_REQUEST_ERROR
}
