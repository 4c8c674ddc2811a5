/*
 * Reacts to full-screen events of an interstitial ad that was loaded by AdLoadCallback. Only the
 * shown event changes state: it clears Main's ad reference. The dismissed and failed events just
 * log.
 */
package app.click;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final AdLoadCallback owner;

    public AdFullScreenCallback(AdLoadCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Drops the Main activity's reference to the ad as soon as the ad has been displayed,
        // reaching it through the owning AdLoadCallback.
        this.owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
