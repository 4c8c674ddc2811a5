package app.click;

import android.util.Log;

import com.brareno.electricityinverter.Main;

public final class AdLoadCallback extends g5.b_2 {
    public final Main activity;

    public AdLoadCallback(Main mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void L(w4.i_2 error) {
        // A failed load clears any earlier interstitial, so callers see null.
        Log.i("Admob", error.b);
        this.activity.interstitialAd = null;
    }

    @Override
    public final void N(Object obj) {
        g5.a_2 ad = (g5.a_2) obj;
        this.activity.interstitialAd = ad;
        Log.i("Admob", "onAdLoaded");
        // The full-screen callback is attached as soon as the ad loads, before any show.
        this.activity.interstitialAd.c(new AdFullScreenCallback(this));
    }
}
