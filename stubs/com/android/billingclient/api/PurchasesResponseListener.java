package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing library's listener of purchase query answers.
 */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
