package app.ui2;

import android.util.Log;

/**
 * Full-screen callbacks for the interstitial; only the shown event changes state.
 */
public final class InterstitialCallback extends androidx.activity.result.c_2 {

    public final InterstitialLoadCallback parent;

    public InterstitialCallback(InterstitialLoadCallback parent) {
        super();
        this.parent = parent;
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
        // Once shown, the ad is cleared so it is not shown again.
        parent.pump.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
