/*
 * Static null check whose exception message names the argument, for example "uri must not be null"
 * for the name uri.
 */
package com.huawei.hms.videoeditor.ui.async;

/**
 * Argument checks.
 */
public final class Preconditions {
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    private Preconditions() {
    }
}
