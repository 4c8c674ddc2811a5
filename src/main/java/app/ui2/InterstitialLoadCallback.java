/*
 * Records the outcome of an interstitial load on the Waterpump activity. A loaded ad is kept in
 * its interstitialAd field and given an InterstitialCallback for show events. A failure logs the
 * message and resets that field to null.
 */
package app.ui2;

import android.util.Log;

import com.brareno.electricityinverter.Pump.Waterpump;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final Waterpump pump;

    public InterstitialLoadCallback(Waterpump pump) {
        super();
        this.pump = pump;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.i("Admob", error.getMessage());
        pump.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd o) {
        InterstitialAd ad = o;
        pump.interstitialAd = ad;
        Log.i("Admob", "onAdLoaded");
        // The callback is built with this loader so it can reach the same Waterpump through
        // parent.pump.
        InterstitialCallback fullScreenContentCallback = new InterstitialCallback(this);
        pump.interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
    }
}
