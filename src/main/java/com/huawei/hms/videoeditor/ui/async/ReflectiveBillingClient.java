/*
 * Wraps a billing client object whose methods are called by reflection through
 * BillingClientWrapper. The parameter types of queryPurchasesAsync are registered at construction,
 * and queryPurchases passes the unwrapped params target to that method. The Builder reflectively
 * calls build on its wrapped builder and wraps the result.
 */
package com.huawei.hms.videoeditor.ui.async;

import java.util.HashMap;

public class ReflectiveBillingClient extends BillingClientWrapper {
    public static final int INAPP_TYPE = 0;

    public ReflectiveBillingClient(Object target) throws ClassNotFoundException {
        super(target, new HashMap<String, Class<?>[]>() {
            {
                // The registered types must match the reflected method; resolving the params class
                // can throw ClassNotFoundException.
                put("queryPurchasesAsync", new Class[]{String.class, PurchaseParams.targetClass()});
            }
        });
    }

    @Override
    public void queryPurchases(String skuType, PurchaseParams purchaseParams) throws ClassNotFoundException {
        invoke("queryPurchasesAsync", fallback, skuType, purchaseParams.target());
    }

    public static class Builder extends ReflectiveBuilderBase {
        public Builder(Object builder) throws ClassNotFoundException {
            super(builder);
        }

        @Override
        public BillingClient build() throws ClassNotFoundException {
            return new ReflectiveBillingClient(invokeForResult("build", fallback));
        }
    }
}
