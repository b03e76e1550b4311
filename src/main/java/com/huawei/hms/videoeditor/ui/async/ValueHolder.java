/*
 * Declares no methods, only a DEFAULT_VALUE constant taken from ValueDefaults.NONE.
 */
package com.huawei.hms.videoeditor.ui.async;

public interface ValueHolder {
    ValueHolder DEFAULT_VALUE = ValueDefaults.NONE;
}
