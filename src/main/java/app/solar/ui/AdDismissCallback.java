package app.solar.ui;

import android.util.Log;

/**
 * Logs the ad's display events; only the shown event changes state.
 */
public final class AdDismissCallback
extends androidx.activity.result.c_2
{
	public final app.solar.ui.AdLoadCallback2 listener;
	
	public AdDismissCallback(
		final app.solar.ui.AdLoadCallback2 callback
	)
	{
		super();
		this.listener = callback;
	}
	/**{@inheritDoc}*/
	@Override
	public final void K() {
		Log.d("TAG", "The ad was dismissed.");
	}
	/**{@inheritDoc}*/
	@Override
	public final void M() {
		Log.d("TAG", "The ad failed to show.");
	}
	/**{@inheritDoc}*/
	@Override
	public final void O() {
		// Once shown, the activity stops holding this ad.
		this.listener.activity.adLoader = null;
		Log.d("TAG", "The ad was shown.");
	}
}
