package app.solar.ui;

import android.view.View;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Requirments;

/**
 * One listener class serves two buttons of the requirements screen, chosen by action.
 */
public final class ActivityClickListener
implements View.OnClickListener
{
	/**
	 * - 0: Back button click listener
	 * - otherwise: Question button click listener
	 */
	public final int action;
	public final Solar_Requirments activity;
	
	public ActivityClickListener(Solar_Requirments activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (action)
		{
		// Behaves exactly like the system back press.
		case 0:
		{
			Solar_Requirments activity = this.activity;
			activity.onBackPressed();
			return;
		}
		default:
		{
			// The nine parts are joined with newlines, with none after the last; the info string
			// is the title.
			Solar_Requirments activity = this.activity;
			//Creates a message information dialogue
			//about instructions on calculation
			activity.showMessageDialog(
				//instruction part 1
				activity.getString(R.string.qinfo5)
				+ "\n" +
				//instruction part 2
				activity.getString(R.string.qinfo6)
				+ "\n" +
				//instruction part 3
				activity.getString(R.string.qinfo7)
				+ "\n" +
				//instruction part 4
				activity.getString(R.string.qinfo8)
				+ "\n" +
				//instruction part 5
				activity.getString(R.string.qinfo9)
				+ "\n" +
				//instruction part 6
				activity.getString(R.string.qinfo10)
				+ "\n" +
				//instruction part 7
				activity.getString(R.string.qinfo11)
				+ "\n" +
				//instruction part 8
				activity.getString(R.string.qinfo12)
				+ "\n" +
				//instruction part 9
				activity.getString(R.string.qinfo13)
				,
				//instruction title
				activity.getString(R.string.info)
			);
			return;
		}
		}
	}
}
