package com.huawei.hms.videoeditor.ui.async;

/**
 * Writing state for one JSON text: the output the serializers write to.
 */
public class SerializeContext {
    public final JsonOutput out;

    public SerializeContext(JsonOutput out) {
        this.out = out;
    }
}
