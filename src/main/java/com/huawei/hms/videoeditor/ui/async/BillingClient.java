package com.huawei.hms.videoeditor.ui.async;

/**
 * The app's view of a billing client: asks for the purchases of one kind.
 */
public interface BillingClient {
    /**
     * Throws ClassNotFoundException when billing library classes cannot be found by name.
     */
    void queryPurchases(String skuType, PurchaseParams purchaseParams) throws ClassNotFoundException;
}
