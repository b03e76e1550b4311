package com.huawei.hms.videoeditor.ui.async;

/**
 * The shared default values of ValueHolder.
 */
public enum ValueDefaults implements ValueHolder {
    /**
     * As an enum constant, NONE is the one instance, and it compares by identity.
     */
    NONE
}
