package com.huawei.hms.videoeditor.ui.async;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Writes one value as JSON to the output of a {@link SerializeContext}.
 */
public interface ObjectSerializer {
    void write(SerializeContext serializer, Object object, Object fieldName, Type fieldType, int features)
            throws IOException;
}
