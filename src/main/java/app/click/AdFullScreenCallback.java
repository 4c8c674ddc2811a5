package app.click;

import android.util.Log;

public final class AdFullScreenCallback extends androidx.activity.result.c_2 {
    public final AdLoadCallback owner;

    public AdFullScreenCallback(AdLoadCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void K() {
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public final void M() {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void O() {
        // Drops the main activity's interstitial reference once the ad is shown; dismissal and
        // failure only log.
        this.owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
