/*
 * Listener for completed initialization, keyed by a type code. For 0, 1 and any other value alike,
 * it returns without reading the status.
 */
package app.solar.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ActionRunnable
implements OnInitializationCompleteListener
{
	public final int type;
	
	public ActionRunnable(final int type) {
		this.type = type;
	}
	
	@Override
	public final void onInitializationComplete(InitializationStatus status) {
		switch (this.type)
		{
		case 0:
		{
			return;
		}
		case 1:
		{
			return;
		}
		default:
		{
			return;
		}
		}
	}
}
