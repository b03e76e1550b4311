package com.huawei.hms.videoeditor.ui.async;

/**
 * Builds a BillingClient from a billing library builder object, calling it through reflection.
 */
public abstract class ReflectiveBuilderBase {
    /** The library builder the calls go to. */
    protected final Object fallback;

    protected ReflectiveBuilderBase(Object builder) {
        this.fallback = builder;
    }

    /** Calls the public method {@code name} whose parameter types are the arguments' classes. */
    protected Object invokeForResult(String name, Object instance, Object... args) {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            // Uses runtime classes, so a method declared with an interface or primitive parameter
            // will not match. A null argument throws here.
            types[i] = args[i].getClass();
        }
        return BillingClientWrapper.call(instance, name, types, args);
    }

    public abstract BillingClient build() throws ClassNotFoundException;
}
