/*
 * JUnit tests that build a ReflectiveBillingClient around the library's BillingClient and check
 * that queryPurchases reaches that client and its listener; the wrapped client is read back
 * through BillingClientWrapper.fallback.
 */
package com.huawei.hms.videoeditor.ui.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.PurchasesResponseListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ReflectiveBillingClientTest {
    private static BillingClient build() throws Exception {
        // The library builder gets a null context; the tests never make it touch one.
        return new ReflectiveBillingClient.Builder(com.android.billingclient.api.BillingClient.newBuilder(null)).build();
    }

    private static com.android.billingclient.api.BillingClient library(BillingClient client) {
        // The fallback field is read through BillingClientWrapper and cast back to the library
        // type so its recorded arguments can be checked.
        return (com.android.billingclient.api.BillingClient) ((BillingClientWrapper) client).fallback;
    }

    @Test
    public void builderBuildsClientWrappingLibraryClient() throws Exception {
        BillingClient client = build();
        assertTrue(client instanceof ReflectiveBillingClient);
        assertTrue(((BillingClientWrapper) client).fallback instanceof com.android.billingclient.api.BillingClient);
    }

    @Test
    public void queryPurchasesReachesLibraryAndListenerHearsNoPurchases() throws Exception {
        List<Object> heard = new ArrayList<>();
        PurchasesResponseListener listener = (result, purchases) -> {
            heard.add(result.getResponseCode());
            heard.add(purchases);
        };
        BillingClient client = build();
        // The library client is expected to record the SKU type and the same listener, and the
        // listener to hear response code 0 with an empty purchase list.
        client.queryPurchases("inapp", new PurchaseParams(listener));
        assertEquals("inapp", library(client).lastSkuType);
        assertSame(listener, library(client).lastListener);
        assertEquals(List.of(0, List.of()), heard);
    }
}
