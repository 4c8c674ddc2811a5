// Stand-in for com.android.billingclient.api.BillingClient (Play Billing Library, not served by Maven Central).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A client with no Play store behind it: the connection answers BILLING_UNAVAILABLE, so nothing is
 * ever bought or owned. Only a test may give it a store, through {@link #setPurchasesForTest}.
 * It never calls the PurchasesUpdatedListener: no purchase flow can run here.
 */
public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    /** The purchases the store holds for this user; null (the default) means there is no store. */
    private static List<Purchase> storePurchases;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * TEST ONLY, not part of the Play Billing API and called by nothing in src/main: gives the
     * stand-in a store that holds these purchases (null removes the store again).
     */
    public static void setPurchasesForTest(List<Purchase> purchases) {
        storePurchases = purchases;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Never calls onBillingServiceDisconnected, which the Play Billing Library calls when a live
     * connection is lost.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = storePurchases != null;
        BillingResult result = new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE,
                ready ? "" : "Billing service unavailable on device.");
        mainHandler.post(() -> listener.onBillingSetupFinished(result));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        if (ready && SkuType.INAPP.equals(skuType)) {
            purchases.addAll(storePurchases);
        }
        BillingResult result = ready ? new BillingResult(BillingResponseCode.OK, "") : disconnected();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    /** The store lists no products, so the list is empty when connected. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        BillingResult result = ready ? new BillingResult(BillingResponseCode.OK, "") : disconnected();
        List<SkuDetails> details = ready ? new ArrayList<>() : null;
        mainHandler.post(() -> listener.onSkuDetailsResponse(result, details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return ready ? new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.")
                : disconnected();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = disconnected();
        if (ready) {
            result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
            for (Purchase purchase : storePurchases) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    result = new BillingResult(BillingResponseCode.OK, "");
                }
            }
        }
        BillingResult answer = result;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignored here; the Play Billing Library's build() throws IllegalArgumentException unless
         * pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
