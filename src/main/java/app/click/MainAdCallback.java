package app.click;

import com.brareno.electricityinverter.Main;

/**
 * Ad callback for the main screen. Once it fires, it starts loading an interstitial ad with a
 * fresh request.
 */
public final class MainAdCallback implements b5.c_2 {
    private final Main main;

    public MainAdCallback(Main main) {
        this.main = main;
    }

    @Override
    public final void a() {
        Main main = this.main;
        int i = Main.zeroConstant;
        main.getClass();
        w4.e_2.a_2 requestBuilder = new w4.e_2.a_2();
        // The load result is delivered to MainInterstitialLoadCallback, not handled here.
        g5.a_2.b(main, "ca-app-pub-0000000000000000~0000000000", new w4.e_2(requestBuilder), new MainInterstitialLoadCallback(main));
    }
}
