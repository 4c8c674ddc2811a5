/*
 * Full-screen callback for a loaded interstitial that logs dismissal, show failure and show. On
 * show, it clears the activity's stored ad, which it reaches through the load callback that
 * created it.
 */
package app.solar.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdDismissCallback
extends FullScreenContentCallback
{
	public final InterstitialLoadCallback listener;
	
	public AdDismissCallback(
		final InterstitialLoadCallback callback
	)
	{
		super();
		this.listener = callback;
	}
	/**{@inheritDoc}*/
	@Override
	public final void onAdDismissedFullScreenContent() {
		Log.d("TAG", "The ad was dismissed.");
	}
	/**{@inheritDoc}*/
	@Override
	public final void onAdFailedToShowFullScreenContent(AdError adError) {
		Log.d("TAG", "The ad failed to show.");
	}
	/**{@inheritDoc}*/
	@Override
	public final void onAdShowedFullScreenContent() {
		// Once the ad has been shown, the activity no longer holds it.
		this.listener.activity.adLoader = null;
		Log.d("TAG", "The ad was shown.");
	}
}
