package com.huawei.hms.videoeditor.ai.common.utils;

/**
 * Marks a member whose name must be kept as written (the host calls it by name).
 */
public @interface KeepOriginal {
}
