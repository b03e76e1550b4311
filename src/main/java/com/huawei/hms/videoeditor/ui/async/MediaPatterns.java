package com.huawei.hms.videoeditor.ui.async;

/**
 * The decoder query's callback and error.
 */
public final class MediaPatterns {
    /**
     * Scores a candidate decoder: 1 supported, 0 not, -1 when the query failed.
     */
    public interface Callback {
        /**
         * Returning -1 lets a failed query be told apart from "not supported".
         */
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
