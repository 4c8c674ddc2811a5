/*
 * Receives full-screen events for a loaded interstitial and logs each one. When the ad is shown,
 * it clears the interstitial stored on the parent load callback's Waterpump, so later checks on
 * that field find null until another ad loads.
 */
package app.ui2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final InterstitialLoadCallback parent;

    public InterstitialCallback(InterstitialLoadCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        parent.pump.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
