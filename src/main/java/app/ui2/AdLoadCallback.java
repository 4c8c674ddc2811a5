/*
 * When ads SDK initialization completes, requests an interstitial ad for the Waterpump activity
 * using a default-built request. The load result goes to an InterstitialLoadCallback, which stores
 * the ad back on that same activity.
 */
package app.ui2;

import com.brareno.electricityinverter.Pump.Waterpump;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdLoadCallback implements OnInitializationCompleteListener {

    public final Waterpump pump;

    public AdLoadCallback(Waterpump pump) {
        this.pump = pump;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Waterpump waterpump = this.pump;
        AdRequest.Builder adRequest = new AdRequest.Builder();
        InterstitialAd.load(waterpump, "ca-app-pub-0000000000000000~0000000000", adRequest.build(), new InterstitialLoadCallback(waterpump));
    }
}
