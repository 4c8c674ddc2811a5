/*
 * Once ad initialization completes, builds a default ad request and starts loading an interstitial
 * ad. The loaded result goes to an AdLoadCallback bound to the same Main.
 */
package app.click;

import android.content.Context;

import com.brareno.electricityinverter.Main;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Runs once ad setup is done, then asks for an ad and hands the result to AdLoadCallback.
 */
public final class AdInitCallback implements OnInitializationCompleteListener {
    /**
     * Passed on to AdLoadCallback so the loaded ad can be delivered back to this screen.
     */
    public final Main main;
    /**
     * Context used for the ad load call; it may differ from main.
     */
    public final Context context;

    public AdInitCallback(Main main, Context context) {
        this.main = main;
        this.context = context;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {

        final Main main = this.main;
        final Context context = this.context;

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // The load is asynchronous, so this method returns before any ad arrives, and
        // AdLoadCallback receives the outcome later.
        InterstitialAd.load(context, "ca-app-pub-0000000000000000~0000000000", adRequest, new AdLoadCallback(main));
    }

}
