package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the billing library's client: connects nowhere, records each purchase query it is
 * sent and answers it unpaid (OK, no purchases).
 */
public class BillingClient {
    public String lastSkuType;

    public PurchasesResponseListener lastListener;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        lastSkuType = skuType;
        lastListener = listener;
        // Answers before returning; the billing library answers later.
        listener.onQueryPurchasesResponse(new BillingResult(BillingResult.OK), new ArrayList<>());
    }

    /** Stand-in for the billing library's client builder. */
    public static class Builder {
        public BillingClient build() {
            return new BillingClient();
        }
    }
}
