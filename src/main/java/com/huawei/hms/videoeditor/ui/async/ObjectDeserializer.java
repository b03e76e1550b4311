package com.huawei.hms.videoeditor.ui.async;

import java.lang.reflect.Type;

/**
 * Reads one value of a given type from the JSON token stream of a {@link DeserializeContext}.
 */
public interface ObjectDeserializer {
    <T> T read(DeserializeContext parser, Type clazz, Object fieldName);

    /** The token this reader expects first. */
    int getFastMatchToken();
}
