/*
 * Handles the full-screen events of the Support screen's rewarded ad: it logs each event, and on
 * dismissal clears the used ad and starts loading the next one.
 */
package com.brareno.electricityinverter.Settings;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SupportAdCallback extends FullScreenContentCallback {
    public final Support support;

    public SupportAdCallback(Support support) {
        super();
        this.support = support;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("SupportActivity", "Ad was dismissed.");
        // The used ad is dropped before the reload, so rewardedAd stays null until the new one
        // loads.
        support.rewardedAd = null;
        support.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("SupportActivity",
                "Ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("SupportActivity", "Ad was shown.");
    }

}
