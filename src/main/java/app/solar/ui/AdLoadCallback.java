/*
 * Runs when the ads SDK finishes initializing and starts loading one interstitial for the
 * activity. The load finishes asynchronously, so the activity's adLoader stays unchanged until the
 * load callback fires.
 */
package app.solar.ui;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.brareno.electricityinverter.Requirment.Solar_Requirments;

public final class AdLoadCallback
implements OnInitializationCompleteListener
{
	public final Solar_Requirments activity;
	
	public AdLoadCallback(final Solar_Requirments requirments) {
		this.activity = requirments;
	}
	
	/**
	 * Builds a default request; InterstitialLoadCallback receives the result and stores it on the activity.
	 */
	@Override
	public final void onInitializationComplete(InitializationStatus status) {
		Solar_Requirments activity = this.activity;
		{
			// A builder with no options set yields a default request.
			AdRequest.Builder builder = new AdRequest.Builder();
			AdRequest request = builder.build();
			InterstitialAd.load(
				activity,
				"ca-app-pub-0000000000000000~0000000000",
				request,
				new InterstitialLoadCallback(activity)
			);
		}
	}
}
