package app.solar.ui;

import b5.Task;

import com.brareno.electricityinverter.Requirment.Solar_Requirments;

public final class AdLoadCallback
implements Task
{
	public final Solar_Requirments activity;
	
	public AdLoadCallback(final Solar_Requirments requirments) {
		this.activity = requirments;
	}
	
	/**
	 * Builds a default request; AdLoadCallback2 receives the result and stores it on the activity.
	 */
	@Override
	public final void run() {
		Solar_Requirments activity = this.activity;
		{
			w4.LoadRequest.Builder builder = new w4.LoadRequest.Builder();
			w4.LoadRequest request = new w4.LoadRequest(builder);
			g5.AdLoader.load(
				activity,
				"ca-app-pub-0000000000000000~0000000000",
				request,
				new AdLoadCallback2(activity)
			);
		}
	}
}
