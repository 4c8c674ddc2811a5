/*
 * Click handler for two screens chosen by kind. Kind 0 shares a Pumpresult's calculation summary
 * as plain text through the system chooser. Any other kind starts a purchase on a Support screen
 * for a SkuDetails payload. The activity and payload must match the kind, or the casts throw
 * ClassCastException.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.electricityinverter.Pump.Pumpresult;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Support;
import com.android.billingclient.api.SkuDetails;

public final class ShareClickListener implements View.OnClickListener {

    public final AppCompatActivity activity;
    public final Object payload;
    public final int kind;

    public ShareClickListener(AppCompatActivity activity, Object payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                Pumpresult pumpresult = (Pumpresult) activity;
                // Read with the keys pumpeff, darcy, flowRate and velocity, the same names
                // SaveAndCalculateListener puts on its result Intent.
                Bundle extras = (Bundle) payload;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // Entries are separated by dashed rules. formatNumber uses 2 decimals for most
                // values, 4 for flow rate and 0 for supply watts. Efficiency, Reynolds number and
                // the last pipe warning print unformatted. Supply watts are pumpKw × 1000 × 1.2,
                // e.g. 1.5 kW gives 1800.
                String text = pumpresult.getString(R.string.php) + ": " + Pumpresult.formatNumber(pumpresult.pumpHp, 2) + " "
                        + pumpresult.getString(R.string.hp)
                        + "\n-------\n" + pumpresult.getString(R.string.pr) + ": " + Pumpresult.formatNumber(pumpresult.pumpKw, 2) + " "
                        + pumpresult.getString(R.string.kw) + "\n-------\n" + pumpresult.getString(R.string.asaa) + ": "
                        + extras.getDouble("pumpeff") + " %\n-------\n" + pumpresult.getString(R.string.darcy) + ": "
                        + Pumpresult.formatNumber(extras.getDouble("darcy"), 2) + " " + pumpresult.getString(R.string.meter) + "\n-------\n"
                        + pumpresult.getString(R.string.flat) + ": " + Pumpresult.formatNumber(extras.getDouble("flowRate"), 4)
                        + "M\u00b3\n-------\n" + pumpresult.getString(R.string.velo) + ": "
                        + Pumpresult.formatNumber(extras.getDouble("velocity"), 2) + " " + pumpresult.getString(R.string.mps) + "\n-------\n"
                        + pumpresult.getString(R.string.rynol) + ": " + pumpresult.reynoldsNumber + " \n-------\n"
                        + pumpresult.getString(R.string.puso)
                        + ": " + Pumpresult.formatNumber(pumpresult.pumpKw * 1000.0 * 1.2, 0) + " " + pumpresult.getString(R.string.watt)
                        + "\n-------\n" + pumpresult.lastPipeWarning + "\n\n" + pumpresult.getString(R.string.by) + "\n-------\n"
                        + pumpresult.getString(R.string.googleplay);
                // Subject and body use the standard SEND extras, and the chooser title is the
                // literal text Share via.
                intent.putExtra("android.intent.extra.SUBJECT", pumpresult.getString(R.string.solarapp));
                intent.putExtra("android.intent.extra.TEXT", text);
                pumpresult.startActivity(Intent.createChooser(intent, "Share via"));
                break;
            }
            default: {
                Support support = (Support) activity;
                SkuDetails skuDetails = (SkuDetails) payload;
                support.launchPurchase(skuDetails);
            }

        }

    }
}
