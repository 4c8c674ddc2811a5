/*
 * Once the mobile ads SDK has initialized, loads an interstitial ad for the main screen with a
 * default request. The initialization status is not inspected, so loading is tried whatever it
 * reports.
 */
package app.click;

import com.brareno.electricityinverter.Main;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class MainAdCallback implements OnInitializationCompleteListener {
    private final Main main;

    public MainAdCallback(Main main) {
        this.main = main;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        Main main = this.main;
        // Dereferences main, so a null screen fails before the load starts.
        main.getClass();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // The load result is delivered to AdLoadCallback, not handled here.
        InterstitialAd.load(main, "ca-app-pub-0000000000000000~0000000000", requestBuilder.build(), new AdLoadCallback(main));
    }
}
