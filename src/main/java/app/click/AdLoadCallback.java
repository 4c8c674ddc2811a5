/*
 * Receives the result of an interstitial ad load for a Main activity and stores it in
 * Main.interstitialAd. On success it also attaches an AdFullScreenCallback that points back here.
 * On failure it logs the error and leaves the field null.
 */
package app.click;

import android.util.Log;

import com.brareno.electricityinverter.Main;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final Main activity;

    public AdLoadCallback(Main mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.i("Admob", error.getMessage());
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.activity.interstitialAd = ad;
        Log.i("Admob", "onAdLoaded");
        // The new callback holds this loader so that it can reach the same Main and clear its ad
        // after showing.
        this.activity.interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this));
    }
}
