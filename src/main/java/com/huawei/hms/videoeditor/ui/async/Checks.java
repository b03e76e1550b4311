/*
 * Static state check that throws an IllegalStateException with no message when its condition is
 * false.
 */
package com.huawei.hms.videoeditor.ui.async;

/**
 * Argument and state checks.
 */
public final class Checks {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    private Checks() {
    }
}
