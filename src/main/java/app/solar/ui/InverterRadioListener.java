/*
 * Radio group listener that ignores which button was checked. On every change it asks the activity
 * to re-read its selection through updateRadioSelection.
 */
package app.solar.ui;

import android.widget.RadioGroup;

import com.brareno.electricityinverter.Requirment.Solar_Requirments;

public final class InverterRadioListener
implements RadioGroup.OnCheckedChangeListener
{
	public final Solar_Requirments activity;
	public InverterRadioListener(Solar_Requirments activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		this.activity.updateRadioSelection();
	}
}
