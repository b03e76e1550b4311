package com.huawei.hms.videoeditor.ui.async;

import com.alibaba.fastjson.util.TypeUtils;

/**
 * Casts parsed JSON values to Boolean through fastjson's type rules.
 */
public final class TypeCasts {
    private TypeCasts() {
    }

    /** Gives the value as a Boolean; throws when it cannot be one. */
    public static Boolean cast(Object value) {
        return TypeUtils.castToBoolean(value);
    }
}
