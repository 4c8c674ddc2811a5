package adcallback;

import com.brareno.electricityinverter.AppOpenAd.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows one app-open ad on screen: while it shows no other is shown, and once it is gone the
 * next one is fetched.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public FullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The ad that was just shown is dropped before fetchAd, so only the newly fetched one can
        // be shown next.
        manager.appOpenAd = null;
        // isShowingAd is static, so this flag is shared by every AppOpenManager.
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }

    /**
     * A failed show changes neither appOpenAd nor isShowingAd and fetches nothing.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
