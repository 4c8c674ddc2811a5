/*
 * Receives the result of an interstitial load for a Solar_Requirments activity. A loaded ad is
 * stored in the activity's adLoader and given an AdDismissCallback. A failed load logs its message
 * and clears adLoader.
 */
package app.solar.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.brareno.electricityinverter.Requirment.Solar_Requirments;

public final class InterstitialLoadCallback
extends InterstitialAdLoadCallback
{
	public final Solar_Requirments activity;
	
	public InterstitialLoadCallback(final Solar_Requirments activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onAdFailedToLoad(final LoadAdError error) {
		Solar_Requirments activity = this.activity;
		Log.i("Admob", error.getMessage());
		activity.adLoader = null;
	}
	@Override
	public final void onAdLoaded(final InterstitialAd loaded) {
		InterstitialAd adLoader = loaded;
		Solar_Requirments activity = this.activity;
		activity.adLoader = adLoader;
		Log.i("Admob", "onAdLoaded");
		// The dismiss callback holds this object, so it can reach the same activity and clear
		// adLoader once the ad is shown.
		activity.adLoader.setFullScreenContentCallback(
			new AdDismissCallback(this)
		);
	}
}
