package com.huawei.hms.videoeditor.ui.async;

import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * JSON text being written, held by a fastjson writer with the given features.
 */
public class JsonOutput {
    private final SerializeWriter writer;

    public JsonOutput(SerializeFeature... features) {
        SerializerFeature[] mapped = new SerializerFeature[features.length];
        for (int i = 0; i < features.length; i++) {
            mapped[i] = SerializerFeature.valueOf(features[i].name());
        }
        this.writer = new SerializeWriter(mapped);
    }

    public void write(String text) {
        writer.write(text);
    }

    /** Writes a null; the writer's features decide how, {@code feature} names the one that may apply. */
    public void writeNull(SerializeFeature feature) {
        writer.writeNull(SerializerFeature.valueOf(feature.name()));
    }

    @Override
    public String toString() {
        return writer.toString();
    }
}
