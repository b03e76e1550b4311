package com.huawei.hms.videoeditor.ui.async;

/**
 * Wraps the billing library listener that hears the answer to a purchase query.
 */
public class PurchaseParams {
    private final Object listener;

    public PurchaseParams(Object listener) {
        this.listener = listener;
    }

    /** The billing library's listener type, looked up by name. */
    public static Class<?> targetClass() throws ClassNotFoundException {
        // Throws ClassNotFoundException when the billing library is not on the classpath.
        return Class.forName("com.android.billingclient.api.PurchasesResponseListener");
    }

    public Object target() {
        return listener;
    }
}
