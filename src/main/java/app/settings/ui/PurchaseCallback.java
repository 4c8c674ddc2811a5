/*
 * After a purchase acknowledgement, it decides from the response code and the first SKU whether to
 * set showEditTextsinSupportList to 1 and open SupportList. target must be the Support screen and
 * extra must be the Purchase; kind is stored but not read.
 */
package app.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.Settings.SupportList;
import com.android.billingclient.api.Purchase;

import java.util.Map;
import java.util.Set;

import com.android.billingclient.api.BillingResult;

/**
 * Acknowledge callback of a purchase made on Support.
 */
public final class PurchaseCallback implements AcknowledgePurchaseResponseListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public PurchaseCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        Support support = (Support) this.target;
        Purchase purchase = (Purchase) this.extra;
        int defaultValue = Support.defaultValue;
        support.getClass();
        // With code 0, only the three SKUs listed go on; with any other code, only
        // "5dollarsdonation" goes on. So a successful acknowledgement of "5dollarsdonation"
        // returns here without opening the list.
        if (result.getResponseCode() == 0) {
            // Only the first SKU of the purchase is logged and compared.
            Log.d("SupportActivity", (String)(purchase.getSkus().get(0) + " sku"));
            if (!((String)purchase.getSkus().get(0)).equals("top716686121dollar") && !((String)purchase.getSkus().get(0)).equals("100dollarsdonation") && !((String)purchase.getSkus().get(0)).equals("10dollarsdonation")) {
                return;
            }
        } else if (!((String)purchase.getSkus().get(0)).equals("5dollarsdonation")) {
            return;
        }

        Intent intent = new Intent((Context)support, SupportList.class);
        // The flag is written and applied before SupportList is started.
        support.editor.putInt("showEditTextsinSupportList", 1);
        support.editor.apply();
        support.startActivity(intent);
    }

}
