package app.ui2;

import android.util.Log;

import com.brareno.electricityinverter.Pump.Waterpump;

/**
 * Stores the loaded ad on the pump screen, or clears it on failure.
 */
public final class InterstitialLoadCallback extends g5.b_2 {

    public final Waterpump pump;

    public InterstitialLoadCallback(Waterpump pump) {
        super();
        this.pump = pump;
    }

    @Override
    public final void L(w4.i_2 error) {
        Log.i("Admob", error.b);
        pump.interstitialAd = null;
    }

    @Override
    public final void N(Object o) {
        g5.a_2 ad = (g5.a_2) o;
        pump.interstitialAd = ad;
        Log.i("Admob", "onAdLoaded");
        InterstitialCallback fullScreenContentCallback = new InterstitialCallback(this);
        // The content callback is attached as soon as the ad loads.
        pump.interstitialAd.c(fullScreenContentCallback);
    }
}
