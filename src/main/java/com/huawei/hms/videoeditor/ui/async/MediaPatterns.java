package com.huawei.hms.videoeditor.ui.async;

import java.util.regex.Pattern;

/**
 * Patterns and callbacks of the decoder query.
 */
public final class MediaPatterns {
    /**
     * A codec profile or level number, with an optional one-letter prefix.
     */
    public static final Pattern PATTERN = Pattern.compile("^\\D?(\\d+)$");

    /**
     * Scores a candidate decoder: 1 supported, 0 not, -1 when the query failed.
     */
    public interface Callback {
        int supportsFormat(Object candidate);
    }

    /**
     * Thrown when a decoder cannot be queried.
     */
    public static class QueryException extends Exception {
        public QueryException(String message) {
            super(message);
        }
    }

    private MediaPatterns() {
    }
}
