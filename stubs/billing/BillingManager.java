// Stand-in for the app's in-app billing wrapper (its library code is not in the tree), built on the BillingClient stand-in.
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Reports to its listener only what Play billing answers: with no store (the stand-in's default)
 * initialize() ends in onBillingError(), so nothing is ever reported as purchased. The licence key
 * is not used here.
 */
public class BillingManager implements PurchasesUpdatedListener {

    public interface BillingListener {
        void onBillingInitialized();

        void onProductPurchased();

        void onPurchaseHistoryRestored();

        void onBillingError();
    }

    private final Activity activity;
    private final BillingListener listener;
    private BillingClient billingClient;

    public BillingManager(Activity activity, String licenseKey, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Connects to Play billing; the listener hears onBillingInitialized() or onBillingError(). */
    public void initialize() {
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    listener.onBillingInitialized();
                } else {
                    listener.onBillingError();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                listener.onBillingError();
            }
        });
    }

    /**
     * Reports onProductPurchased() when the store already holds a purchase of the product;
     * otherwise onBillingError(), because the store offers no product to buy.
     */
    public void purchase(Activity activity, String productId) {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) -> {
            for (Purchase purchase : purchases) {
                if (purchase.getSkus().contains(productId)
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    listener.onProductPurchased();
                    return;
                }
            }
            listener.onBillingError();
        });
    }

    public void release() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null
                && !purchases.isEmpty()) {
            listener.onProductPurchased();
        } else {
            listener.onBillingError();
        }
    }
}
