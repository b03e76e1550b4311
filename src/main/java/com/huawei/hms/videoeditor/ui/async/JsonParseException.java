package com.huawei.hms.videoeditor.ui.async;

/**
 * Thrown when a JSON value cannot be read as the type asked for.
 */
public class JsonParseException extends RuntimeException {
    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
