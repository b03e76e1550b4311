package com.huawei.hms.feature.dynamic;

/**
 * Stand-in for the module host's object wrapper: wraps an object and gives it back.
 */
public final class ObjectWrapper<T> implements IObjectWrapper {
    private final T object;

    private ObjectWrapper(T object) {
        this.object = object;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    public static Object unwrap(IObjectWrapper wrapper) {
        return ((ObjectWrapper<?>) wrapper).object;
    }
}
