package com.huawei.hms.videoeditor.ui.async;

/**
 * Options of a {@link JsonOutput}; each is the fastjson feature of the same name.
 */
public enum SerializeFeature {
    WriteNullBooleanAsFalse
}
