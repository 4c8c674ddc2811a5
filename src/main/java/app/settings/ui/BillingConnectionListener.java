package app.settings.ui;

import app.click.MultiCallbackHandler;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.brareno.electricityinverter.Settings.Support;

import java.util.ArrayList;
import java.util.List;

/**
 * Connection listener of Support's billing client: once billing is set up, the four donation
 * products are queried, and MultiCallbackHandler gives each card its purchase listener.
 */
public final class BillingConnectionListener implements BillingClientStateListener {

    public final Support support;

    public BillingConnectionListener(Support support) {
        this.support = support;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // 0 is BillingResponseCode.OK. Any other result queries nothing.
        if (billingResult.getResponseCode() == 0) {
            List<String> skuList = new ArrayList<>();
            skuList.add("top716686121dollar");
            skuList.add("5dollarsdonation");
            skuList.add("10dollarsdonation");
            skuList.add("100dollarsdonation");
            // "inapp" asks for one-time products; each ID is sent exactly as written above.
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build();
            // The details for these IDs go to MultiCallbackHandler case 0 together with Support.
            support.billingClient.querySkuDetailsAsync(params, new MultiCallbackHandler(0, support));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
