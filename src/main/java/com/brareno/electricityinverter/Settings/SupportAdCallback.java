package com.brareno.electricityinverter.Settings;

import android.util.Log;

import androidx.activity.result.c_2;

/**
 * Rewarded ad full-screen callback for Support.
 */
public final class SupportAdCallback extends c_2 {
    public final Support support;

    public SupportAdCallback(Support support) {
        super();
        this.support = support;
    }

    @Override
    public final void K() {
        Log.d("SupportActivity", "Ad was dismissed.");
        // A shown ad cannot be reused, so it is cleared and a new one loaded.
        support.rewardedAd = null;
        support.loadRewardedAd();
    }

    @Override
    public final void M() {
        Log.d("SupportActivity",
                "Ad failed to show.");
    }

    @Override
    public final void O() {
        Log.d("SupportActivity", "Ad was shown.");
    }

}
