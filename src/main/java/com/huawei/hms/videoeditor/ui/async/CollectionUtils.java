/*
 * Static check that treats a null collection the same as an empty one.
 */
package com.huawei.hms.videoeditor.ui.async;

import java.util.Collection;

/**
 * Collection checks.
 */
public final class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    private CollectionUtils() {
    }
}
