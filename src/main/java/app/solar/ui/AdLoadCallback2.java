package app.solar.ui;

import android.util.Log;

import com.brareno.electricityinverter.Requirment.Solar_Requirments;

public final class AdLoadCallback2
extends g5.AdLoadListener
{
	public final Solar_Requirments activity;
	
	public AdLoadCallback2(final Solar_Requirments activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onAdFailedToLoad(final w4.LoadError error) {
		Solar_Requirments activity = this.activity;
		Log.i("Admob", error.message);
		// A failed load leaves adLoader null, so the activity holds no ad.
		activity.adLoader = null;
	}
	@Override
	public final void onAdLoaded(final Object loaded) {
		g5.AdLoader adLoader = (g5.AdLoader) loaded;
		Solar_Requirments activity = this.activity;
		activity.adLoader = adLoader;
		Log.i("Admob", "onAdLoaded");
		// Installed after storing, so the shown event can clear activity.adLoader through this
		// callback.
		activity.adLoader.setContentCallback(
			new AdDismissCallback(this)
		);
	}
}
