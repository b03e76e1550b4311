package com.huawei.hms.videoeditor.ui.async;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * A BillingClient that calls a billing library object through reflection, by method name, with
 * the parameter types given for that name.
 */
public abstract class BillingClientWrapper implements BillingClient {
    /** The library object the calls go to. */
    protected final Object fallback;

    private final Map<String, Class<?>[]> parameterTypes;

    protected BillingClientWrapper(Object target, Map<String, Class<?>[]> parameterTypes) {
        this.fallback = target;
        this.parameterTypes = parameterTypes;
    }

    /**
     * For library calls whose result is not needed.
     */
    protected void invoke(String name, Object instance, Object... args) {
        invokeForResult(name, instance, args);
    }

    protected Object invokeForResult(String name, Object instance, Object... args) {
        // A name missing from the map gives null types, which getMethod treats as no parameters.
        return call(instance, name, parameterTypes.get(name), args);
    }

    static Object call(Object instance, String name, Class<?>[] types, Object[] args) {
        try {
            // Finds public methods only, inherited ones included. Any lookup or call failure
            // becomes IllegalStateException, with the cause kept.
            return instance.getClass().getMethod(name, types).invoke(instance, args);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot call " + name, e);
        }
    }
}
